/*
 * Robolectric tests for three list adapters. Each test checks that getView fills a row's text
 * views for a given position. Each also checks that handing the same row back as convertView
 * returns that very view, now rebound to the new position's data.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridetra.platform.adapter.CommonQuestionAdapter;
import com.bridetra.platform.adapter.IntroduceAdapter;
import com.bridetra.platform.adapter.PrivateQuestionAdapter;
import com.bridetra.platform.model.FaqItem;
import com.bridetra.platform.ui.model.CommonQuestionItem;
import com.bridetra.platform.ui.model.PrivateQuestionItem;
import com.elvemex.dream9sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * The application context is used to inflate rows, and the FrameLayout only serves as the
     * parent passed to getView.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Casts the found view to TextView, so a missing id or a view of another type makes the test
     * fail.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commonQuestionsAreNumberedFromOneOnReusedRows() {
        CommonQuestionAdapter adapter = new CommonQuestionAdapter(context, new ArrayList<CommonQuestionItem>(
                Arrays.asList(new CommonQuestionItem("How to pay?"), new CommonQuestionItem("Lost account"))));

        // Position 1 shows "2", so the numbering starts at one.
        View row = adapter.getView(1, null, parent);
        assertEquals("2", text(row, R.id.dk_tv_question_number));
        assertEquals("Lost account", text(row, R.id.dk_tv_question_title));

        // Rebinding has to replace every field, otherwise the stale "2" and "Lost account" from
        // the previous call would remain.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("1", text(row, R.id.dk_tv_question_number));
        assertEquals("How to pay?", text(row, R.id.dk_tv_question_title));
    }

    @Test
    public void introductionRowsShowIndexQuestionAndAnswer() {
        IntroduceAdapter adapter = new IntroduceAdapter(context, new ArrayList<FaqItem>(
                Arrays.asList(new FaqItem("What is it?", "A game."), new FaqItem("Is it free?", "Yes."))));

        // The index is one-based here as well.
        View row = adapter.getView(1, null, parent);
        assertEquals("2", text(row, R.id.textView_index));
        assertEquals("Is it free?", text(row, R.id.tv_introduce_question));
        assertEquals("Yes.", text(row, R.id.tv_introduce_answer));
        // Reusing the row has to swap the answer back to the first item's.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("A game.", text(row, R.id.tv_introduce_answer));
    }

    @Test
    public void privateQuestionsShowTheirReplyOnlyWhenThereIsOne() {
        // The three items cover a reply with text, a null reply and an empty reply.
        PrivateQuestionAdapter adapter = new PrivateQuestionAdapter(context, new ArrayList<PrivateQuestionItem>(Arrays.asList(
                new PrivateQuestionItem("Refund", "2026-12-01", "已回复", "Done."),
                new PrivateQuestionItem("Bug", "2026-12-02", "处理中", null),
                new PrivateQuestionItem("Idea", "2026-12-03", "处理中", ""))));

        View row = adapter.getView(0, null, parent);
        assertEquals("Refund", text(row, R.id.dk_tv_my_question_title));
        // The time and status fields show their values after a fixed label prefix.
        assertEquals("提问时间：2026-12-01", text(row, R.id.dk_tv_my_question_time));
        assertEquals("状态：已回复", text(row, R.id.dk_tv_question_status));
        assertEquals("Done.", text(row, R.id.dk_tv_my_question_reply));
        assertEquals(View.VISIBLE, row.findViewById(R.id.dk_layout_my_question_reply).getVisibility());

        // A null reply hides the whole reply layout on the reused row.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(View.GONE, row.findViewById(R.id.dk_layout_my_question_reply).getVisibility());
        // Position 0 makes the layout visible again, so the GONE checked after position 2 comes
        // from the empty reply and is not left over from position 1.
        adapter.getView(0, row, parent);
        adapter.getView(2, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.dk_layout_my_question_reply).getVisibility());
    }
}
