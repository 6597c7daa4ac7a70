/*
 * Multi-select list of travel themes read from an asset JSON array whose entries hold a ztbh code
 * and a ztmc name. Rows start checked from the comma-separated codes already in TravelCache, and
 * the confirm button writes the checked codes and names back in list order, then finishes with
 * RESULT_OK.
 */
package cn.fenritor.android.index.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :全部出行主题(多选),主题表随应用发布(assets/travel_data.json);<br/>
 * 确定后选中的编号和名称按列表顺序逗号拼接写入TravelCache的ztbh和ztmc<br/>
 */
@ContentView(R.layout.common_choose_list_layout)
public class MemberCentAllThemeActivity extends BaseActivity {

	@ViewInject(R.id.common_choose_list_topview)
	private TopView		topview;
	@ViewInject(R.id.common_choose_list_listview)
	private ListView	listview;
	private JsonArray	themes;

	@Override
	public void initWidget() {
		topview.setTitle("出行主题");
		// Index i of themes, names and the list rows stays aligned throughout.
		themes = CityListActivity.readAsset(this, "travel_data.json").getAsJsonArray("themes");
		String[] names = new String[themes.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = theme(i, "ztmc");
		}
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		// Matching is by exact code; an empty ztbh splits into one empty string, so no row is
		// checked unless a theme's code is empty.
		List<String> chosen = Arrays.asList(TravelCache.getInstance().ztbh.split(","));
		for (int i = 0; i < names.length; i++) {
			listview.setItemChecked(i, chosen.contains(theme(i, "ztbh")));
		}
		topview.setRightButtontext("确定");
		topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				StringBuilder ztbh = new StringBuilder(), ztmc = new StringBuilder();
				for (int i = 0; i < themes.size(); i++) {
					if (listview.isItemChecked(i)) {
						// Comma only before later items, e.g. rows 0 and 2 checked give their two
						// codes joined as x,y with no trailing comma.
						ztbh.append(ztbh.length() > 0 ? "," : "").append(theme(i, "ztbh"));
						ztmc.append(ztmc.length() > 0 ? "," : "").append(theme(i, "ztmc"));
					}
				}
				TravelCache.getInstance().ztbh = ztbh.toString();
				TravelCache.getInstance().ztmc = ztmc.toString();
				// Result set before finish so the caller's onActivityResult receives RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private String theme(int index, String name) {
		// A missing field makes get return null and getAsString then throws.
		return themes.get(index).getAsJsonObject().get(name).getAsString();
	}
}
