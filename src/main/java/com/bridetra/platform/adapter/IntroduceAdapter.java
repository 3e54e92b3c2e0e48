/*
 * Fills a list with FAQ entries, and each row shows a one-based index, the question and its
 * answer. The layout and view ids are resolved by name through ResourceUtil. Each inflated row
 * keeps its three TextViews in a ViewHolder tag, so recycled rows skip the lookups.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.model.FaqItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class IntroduceAdapter extends BaseAdapter{
	
	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<FaqItem> items = null;
	
	public IntroduceAdapter(Context context , ArrayList<FaqItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The adapter reads the list passed to the constructor directly, so changes the caller
		// makes to that list show up on the next read.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					ResourceUtil.getLayoutId(context, "dk_introduce_lv_item_port"),
					null);
			viewHolder = new ViewHolder();
			viewHolder.question = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "tv_introduce_question"));
			viewHolder.answer = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "tv_introduce_answer"));
			viewHolder.index = (TextView) convertView.findViewById(ResourceUtil.getId(context, "textView_index"));
			convertView.setTag(viewHolder);
		} else {
			// A recycled row brings back its holder, and the texts below overwrite whatever that
			// row showed before.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.question.setText(items.get(position).getQuestion());
		viewHolder.answer.setText(items.get(position).getAnswer());
		// The addition runs before the string concatenation, so position 0 gives "1", not "01".
		viewHolder.index.setText(position + 1 + "");
		return convertView;
	}
	
	class ViewHolder {
		TextView index;
		TextView question;
		TextView answer;

		private ViewHolder() {
		}
	}

}
