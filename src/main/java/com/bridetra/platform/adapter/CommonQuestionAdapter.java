/*
 * Supplies a list with one row per question item, and each row shows a one-based number and the
 * item's title. The row layout and view ids are looked up by name at runtime. Each row keeps its
 * views in a ViewHolder stored in its tag, so the id lookups happen only when a row is first
 * inflated.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.ui.model.CommonQuestionItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class CommonQuestionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CommonQuestionItem> items;

	public CommonQuestionAdapter(Context context,
			ArrayList<CommonQuestionItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * getItem and getView both use this typed accessor, and a position outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public CommonQuestionItem getQuestion(int position) {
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
		// The id is the position itself, so an id follows the slot in the list, not the item in
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,
					"dk_fragment_common_item_title"), null);
			viewHolder = new ViewHolder();
			viewHolder.number = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "dk_tv_question_number"));
			viewHolder.title = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "dk_tv_question_title"));
			convertView.setTag(viewHolder);
		} else {
			// A reused row already carries the holder built when it was first inflated, so
			// findViewById is not repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (items != null && items.size() != 0) {
			// Positions start at zero, so the first row shows 1.
			viewHolder.number.setText(String.valueOf(position + 1));
			viewHolder.title.setText(getQuestion(position).getTitle());
		}
		return convertView;
	}

	class ViewHolder {
		TextView number;
		TextView title;

		private ViewHolder() {
		}
	}

}
