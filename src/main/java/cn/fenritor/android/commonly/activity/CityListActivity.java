/*
 * City picker. Loads CityContent from a bundled JSON asset chosen by MODEL, shows the names in a
 * single-choice list, pre-checks CURRENT_CITY by name, and returns the tapped city as cityContent.
 * readAsset is public static so other screens can load assets the same way.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :选择城市,城市表随应用发布(机票城市assets/city_list.json,旅游目的地assets/travel_data.json的citys)<br/>
 * 参数:<br/>
 *      TOPVIEW_TITLE		标题<br/>
 *      MODEL				0机票城市 2旅游目的地<br/>
 *      CURRENT_CITY		当前城市,标为选中<br/>
 * 返回:cityContent		选中的城市<br/>
 */
@ContentView(R.layout.common_choose_list_layout)
public class CityListActivity extends BaseActivity {

	@ViewInject(R.id.common_choose_list_topview)
	private TopView					topview;
	@ViewInject(R.id.common_choose_list_listview)
	private ListView				listview;
	private ArrayList<CityContent>	citys;

	@Override
	public void initWidget() {
		topview.setTitle(getIntent().getStringExtra("TOPVIEW_TITLE"));
		// MODEL 2 reads the citys array of travel_data.json and converts each entry with
		// TravelKeywordHotCityinfos.changeTo. Any other value, including the default 0, reads the
		// array under key "0" in city_list.json.
		if (getIntent().getIntExtra("MODEL", 0) == 2) {
			citys = new ArrayList<CityContent>();
			for (JsonElement city : readAsset(this, "travel_data.json").getAsJsonArray("citys")) {
				citys.add(new Gson().fromJson(city, TravelKeywordHotCityinfos.class).changeTo());
			}
		} else {
			citys = new Gson().fromJson(readAsset(this, "city_list.json").get("0"), new TypeToken<ArrayList<CityContent>>() {}.getType());
		}
		CityContent current = (CityContent) getIntent().getSerializableExtra("CURRENT_CITY");
		ArrayList<String> names = new ArrayList<String>();
		for (CityContent city : citys) {
			names.add(city.getCityName());
		}
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		// Matching is by name only. With duplicate names indexOf picks the first; a current city
		// not in the list leaves nothing checked.
		if (current != null && names.contains(current.getCityName())) {
			listview.setItemChecked(names.indexOf(current.getCityName()), true);
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position can index citys directly because names was built from citys in the same
				// order.
				setResult(RESULT_OK, new Intent().putExtra("cityContent", citys.get(position)));
				finish();
			}
		});
	}

	/**
	 * 读取随应用发布的数据文件(assets下的json)
	 */
	public static JsonObject readAsset(Context context, String name) {
		try {
			// The asset is decoded as UTF-8. A missing file or read error becomes an
			// IllegalStateException, so this never returns null for I/O failure.
			InputStreamReader reader = new InputStreamReader(context.getAssets().open(name), "UTF-8");
			JsonObject data = new Gson().fromJson(reader, JsonObject.class);
			reader.close();
			return data;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
