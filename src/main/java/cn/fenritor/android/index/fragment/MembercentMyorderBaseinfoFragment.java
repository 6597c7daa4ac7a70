/*
 * Drives the basic-information part of a subscription form whose layout depends on the "type"
 * argument. Type "0100" shows a flight route: departure and arrival cities, a date range, and a
 * price-or-discount criterion. Type "0700" shows travel themes and destination cities as removable
 * chips. On view creation it reads its arguments, sets the layout for the type, pre-fills from the
 * host activity's order record when isedit is 1, and then builds the option lists; clicks open
 * picker activities or bottom dialogs whose results land in public fields such as lineType,
 * selectType, selectDiscount and orderWays. Theme choices live in the TravelCache singleton as
 * parallel comma lists (ztmc names, ztbh codes), destinations in the parallel lists currentCity
 * and infos, and the host must be a MemberCentMyOrderActivity because getActivity() is cast to it.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.adapter.VisaOrderListFilterAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * One onClick handles every view registered in onViewCreated, dispatching on the view id.
 */
public class MembercentMyorderBaseinfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.membercent_myorder_diparturecity_tv)//出发城市
            public TextView diparturecity_tv;
    @ViewInject(R.id.membercent_myorder_arrivecity_tv)//到达城市
            public TextView arrivecity_tv;
    @ViewInject(R.id.membercent_myorder_change_img)
    ImageView change_img;
    @ViewInject(R.id.membercent_myorder_startdate_tv)
    public TextView startdate_tv;
    @ViewInject(R.id.membercent_myorder_lastdate_tv)
    public TextView lastDate_tv;
    @ViewInject(R.id.membercent_myorder_my_order_flight_layout)//订阅行程Layout
            LinearLayout flight_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_travel_scrollbar_layout)//目的地城市和主题
            public LinearLayout scrollbar_layout;
    @ViewInject(R.id.membercent_myorder_discount_tv)
    TextView discounttitle_tv;//机票优惠方式
    @ViewInject(R.id.membercent_myorder_price_tv)
    TextView price_tv;
    @ViewInject(R.id.arrow)
    ImageView arrow;
    @ViewInject(R.id.membercent_myorder_discount_content_tv)
    TextView content_tv;
    @ViewInject(R.id.membercent_myorder_discount_title_layout)
    LinearLayout title_layout;
    @ViewInject(R.id.membercent_myorder_discount_alllayout)
    RelativeLayout discouun_layout;//机票Layout
    @ViewInject(R.id.membercent_myorder_price_content_tv)
    public EditText price_content_edit;
    @ViewInject(R.id.membercent_myorder_baxeinfo_travel_layout)
    RelativeLayout travel_layout;
    @ViewInject(R.id.membercent_myorder_baxeinfo_destination_layout)//目的地城市layout
            RelativeLayout destination_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_taveltheme_flowlayout)//出行主题
            public FlowLayout taveltheme_flowlayout;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_flowlayout)//境内目的地
            FlowLayout destination_flowlayout;
    @ViewInject(R.id.membercent_myorder_baseinfo_taveltheme_tv)//境内出行主题
            TextView traveltheme_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_tv)//境内目的地
            TextView destination_tv;
    /**
     * Flight endpoints. They are swapped by change_person, replaced by results 100 and 200,
     * rebuilt by changeCity when editing, and set to empty objects by resetView("0100").
     */
    public CityContent departrueCity, arriveCity;
    /**
     * City last returned by the city list picker (request 147). It is created empty on the first
     * click so the picker always receives a non-null CURRENT_CITY.
     */
    CityContent planCity;//目的地城市
    /**
     * Destination cities in display order; refreshTravelCity joins their names to build the chip
     * text.
     */
    public List<CityContent> currentCity;
    /**
     * Dates in the string form returned by VeDate.getStringDateShort; the return date defaults to
     * one day after departure.
     */
    public String departure_date,arrive_date;
    /**
     * Option lists built by initData. showDialog flips their ischoosed flags in place, so choices
     * persist between dialog openings.
     */
    ArrayList<VisaOrderListFilter> travelType, selectPlan, discount;//出行信息
    /**
     * Destinations in the form the keyword search screen exchanges as "CITYS". The list is null
     * until edit mode or a request 148 result sets it.
     */
    ArrayList<TravelKeywordHotCityinfos> infos;
    /**
     * list is the single-choice item currently taken in the open dialog; listMany is the item last
     * toggled in the multi-choice dialog.
     */
    VisaOrderListFilter list, listMany;//列表
    MembercentMyorderListInfos myorderListInfos;
    /**
     * Subscription-way codes joined by "/" with a trailing "/", or the saved value in edit mode;
     * setCurrentChoose matches codes against it by containment.
     */
    String orderWays;
    /**
     * Code of the chosen travel type, set to "100102" by initData's default "自由行".
     */
    public String lineType;
    /**
     * "0100" is flight and "0700" travel; any other value leaves the layout's own visibility
     * untouched.
     */
    String type;
    /**
     * Read from the arguments, where a missing key gives 0; a value of 1 makes initType pre-fill
     * from myorderListInfos.
     */
    int isedit;
    /**
     * Chooses which pair of swap animations change_person plays, and flips after each successful
     * swap.
     */
    private boolean noChange = true;
    /**
     * Read once, when the fragment object is created, and used to pre-fill phone and email fields.
     */
    public LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.membercent_myorder_baseinfo_fragment, container, false);
        // Injection must happen here, before onViewCreated or any click handler touches the view
        // fields.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initType, which needs the record for edit-mode pre-filling.
        myorderListInfos = ((MemberCentMyOrderActivity) getActivity()).membercentMyorderListInfos;
        // Created before initType, because edit mode adds the saved destinations to it.
        currentCity = new ArrayList<>();
        // Order matters: initJumpData supplies type and isedit to initType, and initType sets the
        // texts of discounttitle_tv and content_tv that initData compares with to choose its
        // defaults.
        initJumpData();
        initType();
        initData();// 默认选中位置

        if (isedit == 0) {

        }
        // Listeners are set on every view, including those initType hid for the current type.
        travel_layout.setOnClickListener(this);
        arrivecity_tv.setOnClickListener(this);
        diparturecity_tv.setOnClickListener(this);
        change_img.setOnClickListener(this);
        startdate_tv.setOnClickListener(this);
        lastDate_tv.setOnClickListener(this);
        title_layout.setOnClickListener(this);
        content_tv.setOnClickListener(this);
        destination_layout.setOnClickListener(this);

    }

    /**
     * This fragment's onActivityResult has no branch for request 154, so the theme chips are
     * redrawn from the cached ztmc names only when this public method is called.
     */
    public void refreshTravelThemeText() {
        refreshView(0, TravelCache.getInstance().ztmc, traveltheme_tv, taveltheme_flowlayout);
    }

    /*重置View*/
    public void resetView(String type) {
        // "0100" restores the flight defaults: empty cities, today and tomorrow as dates, and
        // price mode with an empty price. Any other value clears the themes and destinations.
        if ("0100".equals(type)) {
            departrueCity = new CityContent();
            arriveCity = new CityContent();
            diparturecity_tv.setText("");
            arrivecity_tv.setText("");
            // Same default as initType: departure today, return one day later.
            departure_date=VeDate.getStringDateShort();
            arrive_date=VeDate.getNextDay(VeDate.getStringDateShort(),"1");
            startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
            lastDate_tv.setText(VeDate.getFormateHotelDate(arrive_date,false));
            discounttitle_tv.setText("价格");
            price_content_edit.setText("");
            price_tv.setVisibility(View.VISIBLE);
            price_content_edit.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        } else {
            // Clearing the shared cache also empties the themes that other readers of TravelCache
            // see.
            TravelCache.getInstance().ztbh = "";
            TravelCache.getInstance().ztmc = "";
            // infos is still null if no destination was ever loaded or picked.
            if (infos != null) {
                infos.clear();
            }
            currentCity.clear();
            // Passing null text makes refreshView show the placeholder and remove every chip.
            refreshView(0, null, traveltheme_tv, taveltheme_flowlayout);
            refreshView(1, null, destination_tv, destination_flowlayout);
        }

    }

    /*默认选中位置*/
    private void initData() {
        // Each list is built only when empty, so earlier choices survive a view rebuild. Name and
        // code arrays are paired by index and must have equal lengths. The defaults are "自由行"
        // and the plan and discount that the labels show: "价格" and "低于9折", or the saved ones
        // when editing.
        if (travelType == null || 0 == travelType.size()) {
            travelType = new ArrayList<>();
            for (int i = 0; i < travelType_arr.length; i++) {
                VisaOrderListFilter travelTypeItem = new VisaOrderListFilter();
                travelTypeItem.setName(travelType_arr[i]);
                travelTypeItem.setCode(travelCode_arr[i]);
                travelType.add(travelTypeItem);
                if ("自由行".equals(travelType_arr[i])) {
                    travelTypeItem.setIschoosed(true);
                    lineType = travelTypeItem.getCode();
                }
            }
        }
        if (selectPlan == null || 0 == selectPlan.size()) {
            selectPlan = new ArrayList<>();
            for (int i = 0; i < planType_arr.length; i++) {
                VisaOrderListFilter planItem = new VisaOrderListFilter();
                planItem.setName(planType_arr[i]);
                planItem.setCode(planTypeCode_arr[i]);
                selectPlan.add(planItem);
                // A plan is preselected only when its name equals the current label; for "0100"
                // initType sets "价格", so code "0" is chosen and selectType becomes "0". With no
                // match, selectType stays unset.
                if (planType_arr[i].equals(discounttitle_tv.getText().toString())) {
                    planItem.setIschoosed(true);
                    selectType = planItem.getCode();
                }
            }
        }
        if (discount == null || 0 == discount.size()) {
            discount = new ArrayList<>();
            for (int i = 0; i < discount_arr.length; i++) {
                VisaOrderListFilter discountItem = new VisaOrderListFilter();
                discountItem.setName(discount_arr[i]);
                discountItem.setCode(discountCode_arr[i]);
                discount.add(discountItem);
                // In edit mode content_tv holds the saved discount text; if it is, for example,
                // "低于8折", code "8" becomes selectDiscount. With no match, selectDiscount stays
                // unset.
                if (discount_arr[i].equals(content_tv.getText().toString())) {
                    discountItem.setIschoosed(true);
                    selectDiscount = discountItem.getCode();
                }
            }
        }

    }

    private void initJumpData() {
        // Arguments must be present and carry "type"; a null type makes initType throw at its
        // first equals call.
        type = getArguments().getString("type");
        isedit = getArguments().getInt("isedit");
    }

    /**
     * 0100机票
     * 0700旅游
     */
    private void initType() {
        // type.equals is called on the field, so a null type fails here.
        if (type.equals("0700")) {
            SetViewUtils.setVisible(flight_layout, false);//订阅行程隐藏
            travel_layout.setVisibility(View.VISIBLE);
            scrollbar_layout.setVisibility(View.VISIBLE);
            discouun_layout.setVisibility(View.GONE);

        } else if (type.equals("0100")) {
            SetViewUtils.setVisible(flight_layout, true);
            SetViewUtils.setVisible(destination_layout, false);
            travel_layout.setVisibility(View.GONE);//目的地整个Layout隐藏
            scrollbar_layout.setVisibility(View.GONE);
            discouun_layout.setVisibility(View.VISIBLE);
            //默认为价格
            discounttitle_tv.setText("价格");
            price_tv.setVisibility(View.VISIBLE);
            price_content_edit.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }
        // Both types start with today and tomorrow; edit mode may overwrite these below.
        departure_date=VeDate.getStringDateShort();
        arrive_date=VeDate.getNextDay(VeDate.getStringDateShort(),"1");
        startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
        lastDate_tv.setText(VeDate.getFormateHotelDate(arrive_date,false));
        // With isedit 1 but no saved record, the defaults set above remain.
        if (isedit == 1) {
            if (myorderListInfos != null) {
                // Kept for the multi-choice dialog, where setCurrentChoose marks the saved ways as
                // chosen.
                orderWays = myorderListInfos.getTsfs();
                infos = new ArrayList<>();
                if (type.equals("0700")) {
                    // ztmc is set before refreshView(0) because the chip delete callback splits
                    // ztmc to find the removed index, and ztbh must hold the codes in the same
                    // order.
                    TravelCache.getInstance().ztmc = myorderListInfos.getXlztmc();
                    refreshView(0, myorderListInfos.getXlztmc(), traveltheme_tv, taveltheme_flowlayout);
                    TravelCache.getInstance().ztbh = myorderListInfos.getXlzt();
                    TravelCache.getInstance().ztmc = myorderListInfos.getXlztmc();
                    refreshView(1, myorderListInfos.getDdcsmc(), destination_tv, destination_flowlayout);
                    // If either the city codes or the names are missing, the method ends here and
                    // currentCity and infos stay empty.
                    if (myorderListInfos.getDdcs()==null||myorderListInfos.getDdcsmc()==null){
                        return;
                    }
                    // Codes and names are paired by index. Extra names are ignored and missing
                    // names become "", so codes "A,B" with names "X" give the pairs (A, X) and (B,
                    // "").
                    String[] cityStr = myorderListInfos.getDdcs().split(",");
                    String[] citymcStr = myorderListInfos.getDdcsmc().split(",");
                    for (int i = 0; i < cityStr.length; i++) {
                        CityContent cityContent = new CityContent();
                        cityContent.setCityId(cityStr[i]);
                        cityContent.setCityName(citymcStr.length > i ? citymcStr[i] : "");
                        currentCity.add(cityContent);
                        /*类型转换*/
                        TravelKeywordHotCityinfos cityinfos = new TravelKeywordHotCityinfos();
                        cityinfos.setRmbh(cityStr[i]);
                        cityinfos.setRmmc(citymcStr.length > i ? citymcStr[i] : "");
                        infos.add(cityinfos);
                    }

                } else if (type.equals("0100")) {
                     diparturecity_tv.setText(myorderListInfos.getCfcsmc());
                     arrivecity_tv.setText(myorderListInfos.getDdcsmc());
                    // Rebuilds the endpoint objects from the saved codes and names, so the picker
                    // and the swap start from the saved route.
                    changeCity(myorderListInfos);
                    // Both saved dates are needed; if either is missing the labels keep today and
                    // tomorrow.
                    if (myorderListInfos.getQfrs()!=null  && myorderListInfos.getQfrz()!=null){
                        startdate_tv.setText( VeDate.getFormateHotelDate(myorderListInfos.getQfrs(),false));
                        lastDate_tv.setText( VeDate.getFormateHotelDate(myorderListInfos.getQfrz(),false));
                        departure_date=myorderListInfos.getQfrs();
                        arrive_date=myorderListInfos.getQfrz();
                    }else {
                        startdate_tv.setText( VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
                        lastDate_tv.setText( VeDate.getFormateHotelDate(arrive_date,false));
                    }
                    // The saved mode decides the widgets: "0" shows the price input filled with
                    // the saved price, "1" shows the discount selector with the saved discount
                    // text, which initData later matches to a code.
                    if (myorderListInfos.getLx()!=null && myorderListInfos.getLx().equals("0")) {//订阅的方式为价格时
                        discounttitle_tv.setText("价格");
                        price_tv.setVisibility(View.VISIBLE);
                        price_content_edit.setVisibility(View.VISIBLE);
                        content_tv.setVisibility(View.GONE);
                        arrow.setVisibility(View.GONE);
                        price_content_edit.setText(myorderListInfos.getJg());
                    } else if(myorderListInfos.getLx()!=null && myorderListInfos.getLx().equals("1")){//订阅的方式为折扣时
                        discounttitle_tv.setText("折扣");
                        price_tv.setVisibility(View.GONE);
                        price_content_edit.setVisibility(View.GONE);
                        content_tv.setVisibility(View.VISIBLE);
                        arrow.setVisibility(View.VISIBLE);
                        content_tv.setText(myorderListInfos.getZk());
                    }
                }
            }
        }else {
            // Outside edit mode only the theme codes are cleared; the cached theme names stay as
            // they were.
            TravelCache.getInstance().ztbh = "";
        }
    }

    /*刷新主题或目的地*/
    private void refreshView(final int type, String ddcsmc, final TextView placeholder_tv, final FlowLayout chip_flowlayout) {
        // Blank text shows the placeholder and empties the chip layout. Otherwise TravelLogic
        // builds one chip per comma-separated name, and the callback receives a string that is
        // compared with chip names to remove the matching entries from state.
        if (StringUtils.isNotBlank(ddcsmc)) {
            SetViewUtils.setVisible(placeholder_tv, false);
            TravelLogic.addFlowLayoutViewAndDelete(chip_flowlayout, R.layout.membercent_myorderlist_travel_theme_style, ddcsmc, getActivity(), ",", new DataCallBack() {
                @Override
                public void execute(String json) {
                    if (type == 0) {
                        // Themes: the removed name's index in ztmc is dropped from both ztmc and
                        // ztbh, so the two lists must stay parallel. For example, ztmc "海岛,亲子" and
                        // ztbh "01,02" with "亲子" removed become "海岛," and "01,".
                        String[] textArray = TravelCache.getInstance().ztmc.split(",");
                        for (int i = 0; i < textArray.length; i++) {
                            if (json.equals(textArray[i])) {
                                TravelCache.getInstance().ztmc = getThemeNumber(TravelCache.getInstance().ztmc, i);
                                TravelCache.getInstance().ztbh = getThemeNumber(TravelCache.getInstance().ztbh, i);
                            }
                        }
                        // The placeholder comes back once no theme name is left.
                        if (StringUtils.isNotBlank(TravelCache.getInstance().ztmc)) {
                            SetViewUtils.setVisible(placeholder_tv, false);
                        } else {
                            SetViewUtils.setVisible(placeholder_tv, true);
                        }

                    } else if (1 == type) {
                        // Rebuilds infos, and removes from currentCity, every entry whose name
                        // equals the deleted chip text. Duplicate names therefore all go at once.
                        infos = getCityList(infos, json);
                        for (int i = currentCity.size() - 1; i >= 0; i--) {
                            if (json.equals(currentCity.get(i).getCityName())) {
                                currentCity.remove(i);
                            }
                        }
                        // When the last destination goes, currentCity is cleared too, so the two
                        // lists are empty together.
                        if (infos != null && !infos.isEmpty()) {
                            SetViewUtils.setVisible(placeholder_tv, false);
                        } else {
                            currentCity.clear();
                            SetViewUtils.setVisible(placeholder_tv, true);
                        }
                    }
                }
            });
        } else {
            SetViewUtils.setVisible(placeholder_tv, true);
            chip_flowlayout.removeAllViews();
        }
    }

    /**
     * 获取城市信息（旧数据and 移除集合元素）
     */
    private ArrayList<TravelKeywordHotCityinfos> getCityList(ArrayList<TravelKeywordHotCityinfos> content, String text) {
        // Always returns a new list, empty when content is null; callers can use the result
        // without a null check.
        ArrayList<TravelKeywordHotCityinfos> result = new ArrayList<TravelKeywordHotCityinfos>();
        // content is null when the destination came from the city list picker (request 147).
        if (content == null) {
            return result;
        }
        // Keeps each item whose name differs from text, so every entry with that name is dropped.
        for (TravelKeywordHotCityinfos item : content) {
            if (!item.getRmmc().equals(text)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Removes the element at index from a comma-separated list, appending a comma after each
     * element kept. For example, "a,b,c" with index 1 gives "a,c,"; an index out of range keeps
     * every element.
     */
    private String getThemeNumber(String text, int index) {
        String[] textArray = text.split(",");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < textArray.length; i++) {
            if (i != index) {
                result.append(textArray[i]).append(",");
            }

        }
        if (StringUtils.isNotBlank(result.toString())) {
            String string = result.toString().substring(result.toString().length() - 1, result.toString().length());
        }
        return result.toString();
    }


    /**
     * Builds fresh endpoint objects from the saved record's codes and names, so later swaps and
     * picker results replace these objects rather than changing the record.
     */
    private void changeCity(MembercentMyorderListInfos membercentMyorderListInfos) {
        departrueCity = new CityContent();
        arriveCity = new CityContent();
        departrueCity.setCityCode(membercentMyorderListInfos.getCfcs());
        departrueCity.setCityName(membercentMyorderListInfos.getCfcsmc());
        arriveCity.setCityCode(membercentMyorderListInfos.getDdcs());
        arriveCity.setCityName(membercentMyorderListInfos.getDdcsmc());
    }


    /**
     * 出行方式
     */
    String[] travelType_arr = new String[]{"自由行", "跟团游", "当地游", "半自助"};
    String[] travelCode_arr = new String[]{"100102", "100101", "100105", "100106"};
    /**
     * 订阅选择信息
     */
    String[] planType_arr = new String[]{"价格", "折扣"};
    String[] planTypeCode_arr = new String[]{"0", "1"};

    /**
     * 选择折扣类型
     */

    String[] discount_arr = new String[]{"低于9折", "低于8折", "低于7折", "低于6折", "低于5折", "低于4折", "低于3折", "低于2折", "低于1折"};
    /**
     * Each discount code is the number in its label, so "低于8折" maps to "8".
     */
    String[] discountCode_arr = new String[]{"9", "8", "7", "6", "5", "4", "3", "2", "1"};
    public String selectDiscount, selectType;
    private boolean priceChoose=true;//价格
    private boolean numDayChoose=true;//折扣

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the theme picker with request 154; the chips are redrawn through
            // refreshTravelThemeText.
            case R.id.membercent_myorder_baxeinfo_travel_layout:
                Intent intent = new Intent(getActivity(), MemberCentAllThemeActivity.class);
                startActivityForResult(intent, 154);
                break;
            case R.id.membercent_myorder_baxeinfo_destination_layout://目的地城市
                // Travel orders use the keyword search, which takes and returns the whole
                // destination list (infos may be null here). Other types use the city list picker
                // in mode 2 with the single planCity.
                if ("0700".equals(type)) {
                    Intent intent_arrive = new Intent(getActivity(), TravelKeywordNewSearchActivity.class);
                    intent_arrive.putExtra("TOPVIEW_TITLE", "目的地");
                    intent_arrive.putExtra("CITYS", infos);
                    startActivityForResult(intent_arrive, 148);
                } else {
                    Intent intent_arrive2 = new Intent(getActivity(), CityListActivity.class);
                    intent_arrive2.putExtra("TOPVIEW_TITLE", "目的地城市");
                    intent_arrive2.putExtra("MODEL", 2);
                    if (null == planCity) {
                        planCity = new CityContent();
                    }
                    intent_arrive2.putExtra("CURRENT_CITY", planCity);
                    startActivityForResult(intent_arrive2, 147);
                }
                break;
            case R.id.membercent_myorder_change_img:
                // If either label is empty, change_person only shows a toast, but the tag exchange
                // below still runs.
                change_person(diparturecity_tv, arrivecity_tv);
                // Exchanges whatever objects are stored as view tags on the two city labels. The
                // fields departrueCity and arriveCity are exchanged in change_person.
                CityContent temp = (CityContent) diparturecity_tv.getTag();
                diparturecity_tv.setTag(arrivecity_tv.getTag());
                arrivecity_tv.setTag(temp);
                break;

            case R.id.membercent_myorder_diparturecity_tv:
                Intent intent1 = new Intent(getActivity(), CityListActivity.class);
                intent1.putExtra("TOPVIEW_TITLE", "出发城市");
                intent1.putExtra("MODEL", 0);
                // Passes the current departure city, which may be null before any choice.
                intent1.putExtra("CURRENT_CITY", departrueCity);
                startActivityForResult(intent1, 100);
                break;
            case R.id.membercent_myorder_arrivecity_tv:
                Intent intent2 = new Intent(getActivity(), CityListActivity.class);
                intent2.putExtra("MODEL", 0);
                intent2.putExtra("TOPVIEW_TITLE", "到达城市");
                intent2.putExtra("CURRENT_CITY", arriveCity);
                startActivityForResult(intent2, 200);
                break;
            case R.id.membercent_myorder_startdate_tv:
                Intent i = new Intent(v.getContext(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                // When getDays reports a negative value for the stored departure date against
                // today, the calendar opens on today instead.
                if (VeDate.getDays(departure_date,VeDate.getStringDateShort())<0) {
                    bundle.putString("DATE", VeDate.getStringDateShort());
                } else {
                    bundle.putString("DATE", departure_date);
                }
                bundle.putString("TITEL_VALUE", "出发日期");
                bundle.putInt("MODEL", 1);
                // Departure can be picked from today up to 180 days ahead.
                bundle.putString("minDate", VeDate.getStringDateShort());
                bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(),"180"));
                i.putExtras(bundle);
                startActivityForResult(i, 102);
                break;
            case R.id.membercent_myorder_lastdate_tv:
                Intent ii = new Intent(v.getContext(), CalendarActivity.class);
                Bundle b = new Bundle();
                if (VeDate.getDays(arrive_date,VeDate.getStringDateShort())<0) {
                    b.putString("DATE", VeDate.getStringDateShort());
                } else {
                    b.putString("DATE", arrive_date);
                }
                b.putString("TITEL_VALUE", "返回日期");
                b.putInt("MODEL", 1);
                // The return calendar's minimum is the departure date, so the picker cannot offer
                // a return before departure.
                b.putString("minDate", departure_date);
                b.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(),"180"));
                ii.putExtras(b);
                startActivityForResult(ii, 103);
                break;
            case R.id.membercent_myorder_discount_title_layout:
                // Type 2 picks price or discount mode; type 3 picks the discount level.
                showDialog(selectPlan, discounttitle_tv, 2);
                break;
            case R.id.membercent_myorder_discount_content_tv:
                showDialog(discount, content_tv, 3);
                break;
        }
    }

    private void change_person(TextView diparturecity_tv, TextView arrivecity_tv) {
        // Both labels need text. Otherwise the hints come back, a toast is shown, and neither the
        // animation nor the field swap happens.
        if (TextUtils.isEmpty(diparturecity_tv.getText()) ||  TextUtils.isEmpty(arrivecity_tv.getText())) {
            diparturecity_tv.setHint("出发城市");
            arrivecity_tv.setHint("到达城市");
            ToastUtils.Toast_default("请先选择出发到达城市");
            return;
        } else {
            diparturecity_tv.setHint("");
            arrivecity_tv.setHint("");
        }
        // Each label is measured with UNSPECIFIED specs to get its natural text width. The move
        // length is the screen width minus that width minus 20 dp: on a 1080 px screen at density
        // 3, a 200 px label moves 1080 - 200 - 60 = 820 px.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        diparturecity_tv.measure(w, h);
        int departure_width = diparturecity_tv.getMeasuredWidth();
        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrivecity_tv.measure(w1, h1);
        int arrive_width = arrivecity_tv.getMeasuredWidth();
        int departureMoveLength = screenWidth - departure_width - dip2px(20);
        int arriveMoveLength = screenWidth - arrive_width - dip2px(20);
        // The first swap plays translateXCity; the flag then flips so the next swap plays
        // translateXCity2 in the opposite direction, and so on alternately.
        if (noChange) {
            AnimatorUtils.translateXCity(diparturecity_tv, true, departureMoveLength);
            AnimatorUtils.translateXCity(arrivecity_tv, false, arriveMoveLength);
        } else {
            AnimatorUtils.translateXCity2(diparturecity_tv, false, departureMoveLength);
            AnimatorUtils.translateXCity2(arrivecity_tv, true, arriveMoveLength);
        }
        if (noChange) {
            noChange = false;
        } else {
            noChange = true;
        }
        // The fields are swapped together with the labels, so departrueCity stays the city shown
        // as departure.
        CityContent city = departrueCity;
        departrueCity = arriveCity;
        arriveCity = city;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored. resultCode is not checked, so any returned intent with
        // data is applied.
        if (data != null) {
            if (requestCode == 100) {
                // The field is assigned before the null check, so a result without "cityContent"
                // leaves departrueCity null.
                departrueCity = (CityContent) data.getSerializableExtra("cityContent");
                if (departrueCity != null) {
                    // The choice is also stored in the VisaCache singleton, which is shared with
                    // other screens.
                    VisaCache.getInstance().departureCity = departrueCity;
                    refreshCity(true, VisaCache.getInstance().departureCity);
                }
            } else if (requestCode == 200) {
                arriveCity = (CityContent) data.getSerializableExtra("cityContent");
                if (arriveCity != null) {
                    VisaCache.getInstance().arriveCity = arriveCity;
                    refreshCity(false, VisaCache.getInstance().arriveCity);
                }
            } else if(requestCode == 147){
                // The picked city becomes the one destination, and the redraw is built from
                // currentCity.
                planCity = (CityContent) data.getSerializableExtra("cityContent");
                if (planCity != null) {
                   currentCity.clear();
                   currentCity.add(planCity);
                   refreshTravelCity();
                }
            } else if (requestCode == 148) {
                // The old list is dropped first; the returned list (which may be null) becomes
                // infos, and each entry is converted with changeTo to rebuild currentCity in the
                // same order.
                currentCity.clear();
                infos = (ArrayList<TravelKeywordHotCityinfos>) data.getSerializableExtra("TravelKeywordHotCityinfos");
                if( infos == null|| infos.isEmpty()) {
                } else {
                    for (int i = 0; i < infos.size(); i++) {
                        currentCity.add(infos.get(i).changeTo());
                    }
                }
               // An empty currentCity gives empty text, which shows the placeholder and clears the
               // chips.
               refreshTravelCity();
            }else if (requestCode == 102) {
                String back_date = data.getStringExtra("CHOOSE_DATE");
                // A blank result leaves both dates unchanged.
                if (StringUtils.isNotBlank(back_date)) {
                    departure_date = back_date;
                    startdate_tv.setText(VeDate.getFormateHotelDate(departure_date,false));
                    // When getDays reports a positive value for departure against the return date,
                    // the return date is moved to the day after the new departure.
                    if (VeDate.getDays(departure_date,arrive_date)>0) {
                        arrive_date = VeDate.getNextDay(departure_date,"1");
                        lastDate_tv.setText(VeDate.getFormateHotelDate(arrive_date,false));
                    }

                }
            } else if (requestCode == 103) {
                String back_date = data.getStringExtra("CHOOSE_DATE");
                if (StringUtils.isNotBlank(back_date)) {
                    // The return date is taken as picked; its lower bound comes from the
                    // calendar's minDate, the departure date.
                    arrive_date = back_date;
                    lastDate_tv.setText(VeDate.getFormateHotelDate(arrive_date,false));
                }

            }
        }
    }

    private void refreshTravelCity() {
        // Joins names with commas and no trailing comma: [A, B] gives "A,B", and an empty list
        // gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < currentCity.size(); i++) {
            if (i == currentCity.size() - 1) {
                sb.append(currentCity.get(i).getCityName());
            } else {
                sb.append(currentCity.get(i).getCityName() + ",");
            }
        }
        refreshView(1, sb.toString(), destination_tv, destination_flowlayout);
    }

    /**
     * Only the label changes here; the caller has already updated the field and VisaCache.
     */
    private void refreshCity(boolean isDepartrue, CityContent selectCity) {
        if (isDepartrue) {
            SetViewUtils.setView(diparturecity_tv, selectCity.getCityName());
        } else {
            SetViewUtils.setView(arrivecity_tv, selectCity.getCityName());
        }
    }

    /**
     * 根据已选编号设置默认选中
     */
    private void setCurrentChoose(ArrayList<VisaOrderListFilter> filters, String chooseNumber) {
        // A blank value changes nothing. Flags are only set, never cleared, so earlier choices
        // stay marked.
        if (StringUtils.isBlank(chooseNumber)) {
            return;
        }
        for (int i = 0; i < filters.size(); i++) {
            VisaOrderListFilter filter = filters.get(i);
            // Matching is by substring: the saved value "1/2/" marks the filters with codes "1"
            // and "2".
            if (chooseNumber.contains(filter.getCode())) {
                filter.setIschoosed(true);
            }
        }
    }

    public void showDialog(final ArrayList<VisaOrderListFilter> filters, final TextView textView, final int type) {

        // type 0 is line type, 1 the multi-choice subscription ways, 2 price or discount mode, and
        // 3 the discount level; the title and preselection follow the type.
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.visa_order_state_dialog, null);

        dialog.setContentView(view);
        TextView cancel_tv = (TextView) view.findViewById(R.id.visa_order_state_cancel_tv);
        TextView sure_tv = (TextView) view.findViewById(R.id.visa_order_state_sure_tv);
        TextView title_tv = (TextView) view.findViewById(R.id.visa_order_state_dialog_titlename);
        ListView listView = (ListView) view.findViewById(R.id.visa_order_state_listview);

        if (type == 0) {//dialog的标题
            title_tv.setText("选择线路类型");
        } else if (type == 1) {
            title_tv.setText("选择订阅方式(多选)");
            setCurrentChoose(filters, orderWays);
        } else if (type == 2) {
            title_tv.setText("选择类型");
            setCurrentChoose(filters, selectType);
        } else if (type == 3) {
            title_tv.setText("选择折扣");
            setCurrentChoose(filters, selectDiscount);
        }
        // list becomes the last chosen filter; if none is chosen it keeps whatever the previous
        // dialog left there.
        for (int i = 0; i < filters.size(); i++) {
            VisaOrderListFilter filter = filters.get(i);
            if (filter.ischoosed()) {
                list = filter;
            }
        }


        final VisaOrderListFilterAdapter adapter = new VisaOrderListFilterAdapter(getActivity(), filters);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Multi-choice only toggles the tapped item and keeps the dialog open for the
                // confirm button.
                if (type == 1) {
                    listMany = filters.get(position);
                    if (listMany.ischoosed()) {
                        listMany.setIschoosed(false);
                    } else {
                        listMany.setIschoosed(true);
                    }
                } else {
                    // Single choice: the tapped item is chosen, all others are cleared, the result
                    // is applied at once and the dialog closes.
                    list = filters.get(position);
                    list.setIschoosed(true);
                    for (int i = 0; i < filters.size(); i++) {
                        VisaOrderListFilter listFilter = filters.get(i);
                        if (i == position) {

                        } else {
                            listFilter.setIschoosed(false);
                        }
                    }
                    if (list != null && list.ischoosed()) {
                        textView.setText(list.getName());
                        // The tapped item's code is written to the field that belongs to the
                        // dialog type.
                        if (type == 0) {
                            lineType = list.getCode();
                        } else if (type == 3) {
                            selectDiscount = list.getCode();
                        } else if (type == 2) {
                            selectType = list.getCode();
                        }
                        // Switching the mode shows the price input for "价格" or the discount
                        // selector for "折扣".
                        if (type == 2) {
                            if (textView.getText().equals("价格")){
                                price_tv.setVisibility(View.VISIBLE);
                                arrow.setVisibility(View.GONE);
                                price_content_edit.setVisibility(View.VISIBLE);
                                content_tv.setVisibility(View.GONE);
                            }else if (textView.getText().equals("折扣")){
                                price_tv.setVisibility(View.GONE);
                                arrow.setVisibility(View.VISIBLE);
                                price_content_edit.setVisibility(View.GONE);
                                content_tv.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                    dialog.dismiss();
                }
                // Redraws the list so the changed flags show.
                adapter.updateData(filters);
            }
        });
        // Both buttons are hidden; the single-choice dialogs finish through item taps.
        SetViewUtils.setVisible(cancel_tv, false);
        cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SetViewUtils.setVisible(sure_tv, false);
        sure_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Filters at positions 0 and 1 show or hide the phone and email rows of the host's
                // moreinfoFragment, filling them from loginResponse when chosen. Chosen names are
                // joined with "," and codes with "/", for example names A and C with codes 1 and
                // 3.
                if (type == 1) {
                    sb.setLength(0);
                    codeSb.setLength(0);
                    for (int i = 0; i < filters.size(); i++) {
                        if (!filters.get(0).ischoosed()) {
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(1, false);
                        } else {
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(1, true);
                            if (loginResponse.getSjh()!=null){
                                ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.mobilphone_edit.setText(loginResponse.getSjh());
                            }
                        }
                        if (!filters.get(1).ischoosed()) {
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(2, false);
                        } else {
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(2, true);
                            if (loginResponse.getEmail()!=null){
                                ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.email_edit.setText(loginResponse.getEmail());
                            }
                        }
                        if (filters.get(i).ischoosed()) {
                            sb.append(filters.get(i).getName() + ",");
                            codeSb.append(filters.get(i).getCode() + "/");
                        }
                    }
                    // The label and the request's tsfs drop the trailing separator ("A,C" and
                    // "1/3"), while orderWays keeps it ("1/3/") for setCurrentChoose.
                    if (StringUtils.isNotBlank(sb.toString())) {
                        textView.setText(sb.substring(0, sb.length() - 1));
                        orderWays = codeSb.toString();
                        ((MemberCentMyOrderActivity)getActivity()).addmyorderRequest.setTsfs(codeSb.substring(0,codeSb.length()-1));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismiss();
                    } else {
                        // With nothing chosen, a toast asks for at least one way.
                        ToastUtils.Toast_default("至少选择一种订阅方式");
                        dialog.setCanceledOnTouchOutside(false);
                    }
                } else if (list != null && list.ischoosed()) {
                    textView.setText(list.getName());
                    if (type == 0) {
                        lineType = list.getCode();
                    } else if (type == 3) {
                        selectDiscount = list.getCode();
                    } else if (type == 2) {
                        selectType = list.getCode();
                    }
                    if (type == 2) {
                        if (textView.getText().equals("价格")){
                            price_tv.setVisibility(View.VISIBLE);
                            arrow.setVisibility(View.GONE);
                            price_content_edit.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.GONE);
                        }else if (textView.getText().equals("折扣")){
                            price_tv.setVisibility(View.GONE);
                            arrow.setVisibility(View.VISIBLE);
                            price_content_edit.setVisibility(View.GONE);
                            content_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setType(1);
        // Touching outside closes the dialog without applying anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();

    }

    /**
     * Shared buffers for the multi-choice dialog, reset at the start of each confirm and also read
     * by the member info dialog's cancel.
     */
    StringBuffer sb = new StringBuffer();
    StringBuffer codeSb = new StringBuffer();

    /**
     * 会员信息填写提示框
     */
    private void showMemberInfoCheckDialog(LoginResponse response, final TextView textView) {
        // Asks for email, phone and a verification code, pre-filling email and phone from the
        // login data when they are not blank.
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("信息填写");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.menber_info_check_layout, null);
        final ClearEditText email_et = (ClearEditText) view.findViewById(R.id.menber_info_check_layout_email_et);
        final ClearEditText phone_et = (ClearEditText) view.findViewById(R.id.menber_info_check_layout_phone_et);
        final ClearEditText code_et = (ClearEditText) view.findViewById(R.id.menber_info_check_layout_checkcode_et);
        VerificationView code_tv = (VerificationView) view.findViewById(R.id.menber_info_check_layout_checkcode_tv);
        // The verification view is linked to the phone field.
        code_tv.setPhoneView(phone_et, "JP", "COMM-0062");
        if (StringUtils.isNotBlank(response.getEmail())) {
            SetViewUtils.setView(email_et, response.getEmail());
        }
        if (StringUtils.isNotBlank(response.getSjh())) {
            SetViewUtils.setView(phone_et, response.getSjh());
        }
        dialog.setCustomView(view);
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // sb must hold at least one character here, or the substring end of -1 throws.
                textView.setText(sb.substring(0, sb.length() - 1));
                orderWays = codeSb.toString();
            }
        });
        dialog.setRightButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email, phone and code must all be non-blank before the dialog closes and the
                // host activity sends the change request with the phone and email.
                if (StringUtils.isNotBlank(email_et.getTextTrim())) {
                    if (StringUtils.isNotBlank(phone_et.getTextTrim())) {
                        if (StringUtils.isNotBlank(code_et.getTextTrim())) {
                            dialog.dismiss();
                            MemberModifyRequest memberModifyRequest = new MemberModifyRequest();
                            memberModifyRequest.setSjh(phone_et.getTextTrim());
                            memberModifyRequest.setYx(email_et.getTextTrim());
                            ((MemberCentMyOrderActivity)getActivity()).doMemberRequest(memberModifyRequest);
                        } else {
                            ToastUtils.Toast_default("请输入验证码");
                        }
                    } else {
                        ToastUtils.Toast_default("请输入手机号码");
                    }
                } else {
                    ToastUtils.Toast_default("请输入手机号码");
                }
            }
        });
        dialog.showDialog();


    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dip(float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest value: 100 px at density 3 gives
        // 33.8, which becomes 33.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(float dpValue) {
        // Same rounding: 20 dp at density 3 gives 60.5, which becomes 60, the margin used by
        // change_person.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
