/*
 * Shows a scrollable list of month grids, from the month of the min date to the month of the max
 * date, built once in init_data. Dates are kept as strings from FormatUtils.formatDate and
 * compared with compareTo, so range checks, selection and price lookups hold only while that
 * format sorts like the dates. Days outside the range, or without a price when model is not 1, are
 * grey and not clickable. A click either reports one day at once or, in range mode, first records
 * a start day and on a later click reports every day from start to end.
 */
package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :日历,每行一个月,范围外的日子不能选;MODEL为1时是普通日期,其他为价格日历(有价格的日子才能选);<br/>
 * isConEnd为true时连选:先点开始日,再点结束日,返回中间每一天<br/>
 */
public class CalendarPickerView extends ListView {

	/**
	 * One Calendar per shown month, each set to its 1st; its size is the adapter's row count.
	 */
	private final ArrayList<Calendar>		months		= new ArrayList<Calendar>();
	/**
	 * Selected days as formatted strings; being a set, duplicate days passed to init_data collapse
	 * into one.
	 */
	private final HashSet<String>			selected	= new HashSet<String>();
	/** 价格,按日期 */
	private final HashMap<String, String>	prices		= new HashMap<String, String>();
	private String							minDate, maxDate, unitCheckName;
	private boolean							isConEnd;
	private int								model;
	/** 连选时已点的开始日 */
	private String							startDate;
	private CallBackDate					callBack;
	/**
	 * convertView is ignored, so every refresh rebuilds each visible month from scratch through
	 * monthView.
	 */
	private final BaseAdapter				adapter		= new BaseAdapter() {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Calendar getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return monthView(getItem(position));
		}
	};

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call once: months is only appended to here and never cleared, so a second call would add its
	 * months after the first set.
	 */
	public void init_data(String unitCheckName, boolean isConEnd, Calendar minCal, Calendar maxCal, ArrayList<Calendar> selected, int model,
			CallBackDate callBack) {
		this.unitCheckName = unitCheckName;
		this.isConEnd = isConEnd;
		this.model = model;
		this.callBack = callBack;
		minDate = format(minCal);
		maxDate = format(maxCal);
		for (Calendar day : selected) {
			this.selected.add(format(day));
		}
		// Stepping starts at the 1st of minCal's month; with min on the 15th of one month and max
		// on the 3rd two months later, three months are added, because the 1st of the last month
		// still sorts before the max date.
		Calendar month = (Calendar) minCal.clone();
		month.set(Calendar.DAY_OF_MONTH, 1);
		while (format(month).compareTo(maxDate) <= 0) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		setAdapter(adapter);
	}

	/**
	 * 把价格放到已显示的日子上
	 */
	public void refreshPrice(ArrayList<PriceData> datas) {
		// A null list is ignored; for the same date a later entry overwrites an earlier one.
		if (datas != null) {
			for (PriceData data : datas) {
				prices.put(data.rq, data.jg);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Calendar months are zero-based, hence the +1 before formatting.
	 */
	private static String format(Calendar day) {
		return FormatUtils.formatDate(String.valueOf(day.get(Calendar.YEAR)), String.valueOf(day.get(Calendar.MONTH) + 1),
				String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
	}

	private View monthView(Calendar month) {
		Context context = getContext();
		// Cells are 52dp tall in pixels; the title takes a quarter of that as top and bottom
		// padding.
		int height = (int) (52 * context.getResources().getDisplayMetrics().density);
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, height / 4, 0, height / 4);
		view.addView(title);
		// DAY_OF_WEEK is 1 for Sunday, so weeks start on Sunday; a month that starts on a
		// Wednesday gets 3 leading blanks.
		int blanks = month.get(Calendar.DAY_OF_WEEK) - 1;
		int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout row = null;
		Calendar day = (Calendar) month.clone();
		// Runs until every day is placed and the last row is full; 3 blanks plus 31 days make 34
		// cells, padded to 35, five rows.
		for (int cell = 0; cell < blanks + count || cell % 7 != 0; cell++) {
			if (cell % 7 == 0) {
				row = new LinearLayout(context);
				view.addView(row);
			}
			TextView dayView = new TextView(context);
			dayView.setGravity(Gravity.CENTER);
			row.addView(dayView, new LinearLayout.LayoutParams(0, height, 1));
			// Blank cells still take a slot so the columns stay aligned, but they get no text or
			// click.
			if (cell < blanks || cell >= blanks + count) {
				continue;
			}
			day.set(Calendar.DAY_OF_MONTH, cell - blanks + 1);
			String date = format(day);
			String price = prices.get(date);
			// In price mode nothing is clickable until refreshPrice has loaded a price for that
			// day.
			boolean enable = date.compareTo(minDate) >= 0 && date.compareTo(maxDate) <= 0 && (model == 1 || price != null);
			boolean checked = selected.contains(date);
			dayView.setText(day.get(Calendar.DAY_OF_MONTH) + (price == null ? "" : "\n¥" + price)
					+ (checked && StringUtils.isNotBlank(unitCheckName) ? "\n" + unitCheckName : ""));
			dayView.setTag(date);
			// Selection takes precedence over the enabled state for the text color.
			dayView.setTextColor(checked ? Color.WHITE : enable ? Color.BLACK : Color.LTGRAY);
			if (checked) {
				dayView.setBackgroundColor(0xFF1E88E5);
			}
			if (enable) {
				dayView.setOnClickListener(dayClick);
			}
		}
		return view;
	}

	private final OnClickListener	dayClick	= new OnClickListener() {

		@Override
		public void onClick(View v) {
			String date = (String) v.getTag();
			// Single mode splits the date on "-" into year, month and day strings; the price
			// passed on may be null.
			if (!isConEnd) {
				String[] ymd = date.split("-");
				callBack.exceut(ymd[0], ymd[1], ymd[2], prices.get(date), new DayData(date, prices.get(date)));
			} else if (startDate == null || date.compareTo(startDate) < 0) {
				startDate = date;
				selected.clear();
				selected.add(date);
				adapter.notifyDataSetChanged();
				callBack.refreshTopView("请选择结束日期");
			} else {
				// Collects each day from start to the clicked date inclusive, so start on the 2nd
				// and end on the 4th gives three entries. startDate is kept, so a later click on
				// or after it ends another range from the same start.
				ArrayList<DayData> choosed = new ArrayList<DayData>();
				Calendar day = Calendar.getInstance();
				day.setTime(VeDate.strToDate(startDate));
				for (String d = startDate; d.compareTo(date) <= 0; day.add(Calendar.DAY_OF_MONTH, 1), d = format(day)) {
					choosed.add(new DayData(d, prices.get(d)));
				}
				callBack.exceut(choosed);
			}
		}
	};

	/**
	 * 选中回调
	 */
	public interface CallBackDate {

		/** 单选,月从1开始 */
		void exceut(String year, String month, String day, String price, DayData data);

		/** 连选,开始到结束的每一天 */
		void exceut(ArrayList<DayData> choosed);

		/** 更换标题 */
		void refreshTopView(String titleValue);
	}
}
