/*
 * Runs the account library end to end under Robolectric and prints what each step yields instead
 * of asserting. It initialises SdkConfig with an app id and key, prints a built login request, and
 * routes a canned reply for api 103 through RequestRouter. It then reads back the stored login
 * user and renders one FAQ row through IntroduceAdapter. Last, it starts ContainerDispatcher with
 * function code 3001 and prints the FunctionRouter log lines that start produced.
 */
package com.bridetra.platform.example;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridetra.platform.SdkConfig;
import com.bridetra.platform.adapter.IntroduceAdapter;
import com.bridetra.platform.database.UserDao;
import com.bridetra.platform.dispatch.ContainerDispatcher;
import com.bridetra.platform.model.ApiResult;
import com.bridetra.platform.model.FaqItem;
import com.bridetra.platform.request.RequestRouter;
import com.bridetra.platform.request.ServiceLocator;
import com.elvemex.dream9sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A caller of the account library, run by the README's library example command under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Configured first, with the application context, before any other library call in this
        // method.
        SdkConfig.getInstance().init(context, "8888001", "app-key");

        System.out.println("login request: " + ServiceLocator.getRequestBuilder().buildLoginRequest(1, "", ""));
        // The reply is a JSON string with errorcode 0; the printed line shows which api the router
        // tagged it with and the decoded error code.
        ApiResult reply = RequestRouter.route(103, "{\"errorcode\":0,\"errordesc\":\"ok\"}");
        System.out.println("login reply: " + reply.getApi() + " errorcode " + reply.getErrorCode());

        System.out.println("stored login user: " + UserDao.getInstance(context).loadLoginUser());

        IntroduceAdapter faq = new IntroduceAdapter(context,
                new ArrayList<FaqItem>(Arrays.asList(new FaqItem("What is Dream9?", "A game."))));
        // Passing null as the recycled view asks the adapter for a new row for position 0; its
        // index, question and answer views are read back below.
        View row = faq.getView(0, null, new FrameLayout(context));
        System.out.println("faq row: " + ((TextView) row.findViewById(R.id.textView_index)).getText() + ". "
                + ((TextView) row.findViewById(R.id.tv_introduce_question)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_introduce_answer)).getText());

        // The callback only prints its result; what the dispatcher did with function code 3001 is
        // read afterwards from the FunctionRouter log.
        new ContainerDispatcher().start(context, new Intent().putExtra("function_code", 3001),
                result -> System.out.println("callback: " + result));
        // ShadowLog keeps log lines in memory, so reading them after start shows what was logged
        // during it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FunctionRouter")) {
            System.out.println("function router: " + item.msg);
        }
    }
}
