package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :选择城市,城市表随应用发布(assets/city_list.json,按MODEL分组)<br/>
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
		try {
			InputStreamReader reader = new InputStreamReader(getAssets().open("city_list.json"), "UTF-8");
			HashMap<String, ArrayList<CityContent>> all = new Gson().fromJson(reader, new TypeToken<HashMap<String, ArrayList<CityContent>>>() {}.getType());
			reader.close();
			citys = all.get(String.valueOf(getIntent().getIntExtra("MODEL", 0)));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		if (citys == null) {
			citys = new ArrayList<CityContent>();
		}
		CityContent current = (CityContent) getIntent().getSerializableExtra("CURRENT_CITY");
		ArrayList<String> names = new ArrayList<String>();
		for (CityContent city : citys) {
			names.add(city.getCityName());
		}
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		if (current != null && names.contains(current.getCityName())) {
			listview.setItemChecked(names.indexOf(current.getCityName()), true);
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("cityContent", citys.get(position)));
				finish();
			}
		});
	}
}
