/*
 * Lets the user pick several destination cities from a list read out of travel_data.json in the
 * assets. initWidget parses the citys array with Gson, shows the names in a multiple-choice
 * ListView and pre-checks any city from the CITYS extra with a matching rmbh. It then wires the
 * top view's confirm button to return every checked city. List rows and indexes into citys match
 * because names is built from citys in the same order.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :旅游目的地(多选),城市表随应用发布(assets/travel_data.json)<br/>
 * 参数:<br/>
 *      TOPVIEW_TITLE		标题<br/>
 *      CITYS				已选城市,标为选中<br/>
 * 返回:TravelKeywordHotCityinfos		全部选中的城市<br/>
 */
@ContentView(R.layout.common_choose_list_layout)
public class TravelKeywordNewSearchActivity extends BaseActivity {

	@ViewInject(R.id.common_choose_list_topview)
	private TopView								topview;
	@ViewInject(R.id.common_choose_list_listview)
	private ListView							listview;
	private ArrayList<TravelKeywordHotCityinfos>	citys;

	@Override
	public void initWidget() {
		topview.setTitle(getIntent().getStringExtra("TOPVIEW_TITLE"));
		citys = new Gson().fromJson(CityListActivity.readAsset(this, "travel_data.json").get("citys"), new TypeToken<ArrayList<TravelKeywordHotCityinfos>>() {}.getType());
		ArrayList<String> names = new ArrayList<String>();
		for (TravelKeywordHotCityinfos city : citys) {
			names.add(city.getRmmc());
		}
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		// Matching is by rmbh, so the passed-in objects need not be the same instances; a CITYS
		// entry with no match checks nothing.
		ArrayList<TravelKeywordHotCityinfos> chosen = (ArrayList<TravelKeywordHotCityinfos>) getIntent().getSerializableExtra("CITYS");
		if (chosen != null) {
			for (TravelKeywordHotCityinfos city : chosen) {
				for (int i = 0; i < citys.size(); i++) {
					if (citys.get(i).getRmbh().equals(city.getRmbh())) {
						listview.setItemChecked(i, true);
					}
				}
			}
		}
		topview.setRightButtontext("确定");
		topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				ArrayList<TravelKeywordHotCityinfos> result = new ArrayList<TravelKeywordHotCityinfos>();
				// Walks citys by index, relying on the adapter rows keeping the same order. The
				// result is an empty list when nothing is checked.
				for (int i = 0; i < citys.size(); i++) {
					if (listview.isItemChecked(i)) {
						result.add(citys.get(i));
					}
				}
				setResult(RESULT_OK, new Intent().putExtra("TravelKeywordHotCityinfos", result));
				finish();
			}
		});
	}
}
