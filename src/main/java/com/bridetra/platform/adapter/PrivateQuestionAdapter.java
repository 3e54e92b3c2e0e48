/*
 * Shows the user's own questions in a list, and each row has a title, a time and a status, each
 * formatted into a resource string, plus a reply section. Rows are reused through a ViewHolder
 * tag. The reply block is hidden when an item has no reply text and shown otherwise. Every branch
 * sets its visibility, so a recycled row never keeps the state left by the previous item.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.model.PrivateQuestionItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class PrivateQuestionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<PrivateQuestionItem> items;

	public PrivateQuestionAdapter(Context context,
			ArrayList<PrivateQuestionItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	public PrivateQuestionItem getQuestion(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,
					"dk_fragment_private_item_title"), null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "dk_tv_my_question_title"));
			viewHolder.time = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "dk_tv_my_question_time"));
			viewHolder.status = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "dk_tv_question_status"));
			viewHolder.reply = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "dk_tv_my_question_reply"));
			// The whole reply container is kept, not just its text, so it can be hidden as one
			// block.
			viewHolder.replyLayout =(LinearLayout) convertView
					.findViewById(ResourceUtil.getId(context, "dk_layout_my_question_reply"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (items != null && items.size() != 0) {
			viewHolder.title.setText(getQuestion(position).getTitle());
			// The string resource is a format pattern, and String.format puts the item's time into
			// it; the status line below does the same with getStatus.
			viewHolder.time.setText(String.format(context.getString(ResourceUtil.getStringId(context, "dk_customer_question_time")),
					getQuestion(position).getTime()));
			viewHolder.status.setText(String.format(context.getString(ResourceUtil.getStringId(context, "dk_customer_question_status")),
					 getQuestion(position).getStatus()));
			// The reply text is set even when the block is about to be hidden.
			viewHolder.reply.setText(getQuestion(position).getReply());
			// A null reply and an empty reply both use GONE, so the block takes no space. Any
			// other value, even whitespace, shows it.
			if (getQuestion(position).getReply() == null) {
				viewHolder.replyLayout.setVisibility(View.GONE);
			} else if ("".equals(getQuestion(position).getReply())) {
				viewHolder.replyLayout.setVisibility(View.GONE);
			}else{
				viewHolder.replyLayout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView time;
		TextView status;
		TextView reply;
		LinearLayout replyLayout;

		private ViewHolder() {
		}
	}

}
