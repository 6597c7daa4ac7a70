/*
 * Shows a calendar picker and hands the user's chosen date or dates back to the calling screen.
 * initJumpData reads the intent extras into the range bounds, initial selection, picker mode and
 * unit name, and initWidget wires the top-right button to scroll back to the start. On the first
 * onStart, those fields go to the picker, and a price request pushes prices into it once they are
 * loaded. When the user picks, the callbacks put CHOOSE_* extras on this activity's own intent,
 * set result code 300 and finish.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.b2glogic.PriceRequestLogic;
import cn.fenritor.android.libary.calender.CalendarPickerView;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 描述 :通用日期价格<br/>
 * 参数:<br/>
 *      <字段名称><字段用途说明>		<必填或选填><默认值><备注><br/>
 *      IS_CON_END                                       <br/>
 *      UNIT_CHECKD_NAME                                   <br/>
 *      TITEL_VALUE							                        <br/>
 *      minDate					                                  某月前不能选<br/>
 *      maxDate					                                   某月后不能选<br/>
 *      MODEL				                                              控件类型<br/>
 *      DATE				                                   当前选中日期<br/>
 *      DATES				                                   当前选中日期多个<br/>
 *      <字段名称><字段用途说明>		<必填或选填><默认值><备注><br/>
 *      CHOOSE_DAYDATA				                                  <br/>
 *      CHOOSE_DATES				                                  <br/>
 *      CHOOSE_DATE				                                  <br/>
 *      CHOOSE_PRICE				                                  <br/>
 */
@ContentView(R.layout.calendar_layout)
public class CalendarActivity extends BaseActivity{

    @ViewInject(R.id.calendar_topview)														private TopView						topview;
    @ViewInject(R.id.calendar_picker_view)													private CalendarPickerView			calendar_picker_view;

/**
 * Lower bound of the picker range; it stays at the current moment unless minDate is supplied.
 */
private Calendar										minCal				= Calendar.getInstance();
/**
 * Upper bound; initJumpData moves it six months ahead, and a maxDate extra then replaces that
 * value outright.
 */
private Calendar										maxCal				= Calendar.getInstance();
/**
 * Initial selection for the picker, filled only by initJumpData; it stays empty when the activity
 * gets no extras.
 */
private ArrayList<Calendar>					selected			= new ArrayList<Calendar>();
private boolean											isConEnd			= false;
private String											unitChecekName;
private int												model;
/**
 * onStart runs every time the activity returns to the foreground, so this flag keeps the picker
 * setup and price request to the first run only.
 */
boolean													isFirst				= true;

@Override
public void initWidget() {
	// Fills the fields that onStart later passes to the picker.
	initJumpData();
	topview.setRightButtontext("回到顶部");
	topview.setDobutton(new TopView.Dobutton() {
		
		@Override
		public void execute() {
			calendar_picker_view.setSelection(0);
		}
	});
}
@Override
protected void onStart() {
	super.onStart();
	if (isFirst) {
		isFirst = false;
		// The callbacks below are how the picker reports picks and title changes; the activity
		// closes itself from inside the pick callbacks.
		calendar_picker_view.init_data(unitChecekName, isConEnd, minCal, maxCal, selected, model, new CalendarPickerView.CallBackDate() {

			@Override
			public void exceut(String year, String month, String day, String price, DayData data) {
				// Single-pick path. Reusing getIntent() means the caller's original extras travel
				// back too, next to CHOOSE_DATE, CHOOSE_PRICE and CHOOSE_DAYDATA.
				getIntent().putExtra("CHOOSE_DATE", FormatUtils.formatDate(year, month, day));
				getIntent().putExtra("CHOOSE_PRICE", price);
				getIntent().putExtra("CHOOSE_DAYDATA", data);
				setResult(300, getIntent());
				CalendarActivity.this.finish();
			}

			@Override
			public void exceut(ArrayList<DayData> choosed) {
				// Multi-pick path with the same result code 300, so callers tell the two cases
				// apart by which extras are present.
				getIntent().putExtra("CHOOSE_DATES", choosed);
				setResult(300, getIntent());
				CalendarActivity.this.finish();
			}

			@Override
			public void refreshTopView(String titleValue) {
				// Blank titles are ignored, so a title set from TITEL_VALUE is not wiped out.
				if(StringUtils.isNotBlank(titleValue)){
					topview.setTitle(titleValue);
				}
				
			}
		});
		// Runs after init_data, so refreshPrice always reaches an already initialized picker.
		PriceRequestLogic.refreshPriceCalendar(this, model, new RequestCallBackForPrice() {

			@Override
			public void callBack(ArrayList<PriceData> datas) {
				calendar_picker_view.refreshPrice(datas);
			}
		});
	}

}

private void initJumpData() {
		// Default window of six months from now; it is applied before the extras are read so that
		// maxDate can override it.
		maxCal.add(Calendar.MONTH, 6);
		Bundle bundle = getIntent().getExtras();
		// With no extras, model keeps its field default of 0 rather than 1, and no initial date is
		// selected.
		if (bundle != null) {
			isConEnd = bundle.getBoolean("IS_CON_END", false);
			unitChecekName = bundle.getString("UNIT_CHECKD_NAME", "");
			String titlevalue = bundle.getString("TITEL_VALUE");
			// 字符串判空
			if (StringUtils.isNotBlank(titlevalue)) {
				topview.setTitle(titlevalue);
			}
			if (StringUtils.isNotBlank(bundle.getString("minDate"))) {
				Date minDate = VeDate.strToDate(bundle.getString("minDate"));
				minCal.setTime(minDate);
			}
			if (StringUtils.isNotBlank(bundle.getString("maxDate"))) {
				Date maxDate = VeDate.strToDate(bundle.getString("maxDate"));
				maxCal.setTime(maxDate);
			}
			// Picker mode defaults to 1 when extras exist but MODEL is absent.
			model = bundle.getInt("MODEL", 1);
			String date = bundle.getString("DATE");
			ArrayList<Calendar> dates = (ArrayList<Calendar>) bundle.getSerializable("DATES");
			// Selection priority: a non-empty DATES list wins, then a non-blank DATE, and
			// otherwise the lower bound.
			if (dates != null && !dates.isEmpty()) {
				selected.addAll(dates);
			} else if (StringUtils.isNotBlank(date)) {
				Calendar selectedDay = Calendar.getInstance();
				Date chooseDaate = VeDate.strToDate(date);
				// If DATE cannot be parsed, today's date is selected instead.
				if (chooseDaate != null) {
					selectedDay.setTime(chooseDaate);
				}
				selected.add(selectedDay);
			} else {
				// Adds the minCal instance itself, so the selection and the lower bound share one
				// Calendar object.
				selected.add(minCal);
			}
		}
	}

/**
 * Callback through which PriceRequestLogic delivers the loaded price list to this activity.
 */
public interface RequestCallBackForPrice {

	void callBack(ArrayList<PriceData> datas );
}

}
