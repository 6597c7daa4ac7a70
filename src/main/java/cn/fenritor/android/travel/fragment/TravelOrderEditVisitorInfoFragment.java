/*
 * Shows and edits the list of people on an order in one of three modes, chosen by the "MODEL"
 * argument, and keeps them in the shared contacts list. onCreateView reads the mode, onViewCreated
 * wires the title click that opens a contact picker with request 101, and the first onResume seeds
 * default contacts. Every change goes through refreshView, which rebuilds one row per contact,
 * recounts adults and children and pushes totals back to the host activity. Tapping a row opens an
 * editor with request 115, whose result replaces the contact at currentPosition.
 * checkInVisitorInfo validates the list before the order is submitted.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderEditVisitorInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_add_visitor)
    LinearLayout addVisitor;//增加旅客
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_choose_number)
    ImageView choose_number_img;//旅客数量
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_title)
    RelativeLayout visitor_info_fragment_title;//选择旅客
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_number_tv)
    TextView number_tv;
    @ViewInject(R.id.travel_order_edit_visitor_info_type) TextView visitor_info_type;
    View view;
    /**
     * Makes initVipContact run only on the first onResume, so returning from the picker or editor
     * does not add the default contacts again.
     */
    boolean isFirst = true;
    /**
     * Created in onViewCreated and replaced wholesale by a 101 result; getContacts returns this
     * same list object, not a copy.
     */
    public ArrayList<Contact> contacts;
    /**
     * Index of the row whose editor was opened; onActivityResult reads it when the 115 result
     * arrives.
     */
    private int currentPosition ;
    /**
     * Both counters are reset to zero and recounted on every refreshView, so values passed to the
     * setters last only until the next refresh.
     */
    int adultNumber = 0 ;
    int childNumber = 0 ;

    public int getAdultNumber() {
        return adultNumber;
    }

    public void setAdultNumber(int adultNumber) {
        this.adultNumber = adultNumber;
    }

    public int getChildNumber() {
        return childNumber;
    }

    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    /**
     * Decides the picker extras, the labels, which host activity is refreshed and which validation
     * rules apply; it stays 0 when there are no arguments.
     */
    int model = 0 ;//0旅游，1用车，2机场服务
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_edit_edit_visitor_info_fragment,container,false);
        x.view().inject(this,view);
        final Bundle bundle = getArguments();
        if (bundle!=null){
            // A bundle without the "MODEL" key also yields 0.
            model = bundle.getInt("MODEL",0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created here, before onResume seeds the defaults, so recreating the view
        // starts from an empty list.
        contacts = new ArrayList<>();
        // In B2G with search type 1, when booleanisYuDingren is false, the arrow is hidden and the
        // title has no listener, so the list cannot be changed from this header.
        if ("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.getSearchType()==1&& !CommonlyLogic.booleanisYuDingren()){
            SetViewUtils.setVisible(choose_number_img,false);
            visitor_info_fragment_title.setOnClickListener(null);
        }else {
            SetViewUtils.setVisible(choose_number_img,true);
            visitor_info_fragment_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //走到选择添加常用联系人
                    if(model == 0){
                        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                        intent.putExtra("contacts",contacts);
                        intent.putExtra("MODEL",9);
                        // getPredeterminedNumber gives 0 when the travel date check fails, so the
                        // picker then gets a maximum of 0.
                        intent.putExtra("MAXCOUNT",getPredeterminedNumber());
                        TeamInfo teamInfo = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
                        // The child flag is sent as false when there is no team info, getEtjg is
                        // blank, or it parses to zero (e.g. "0.00" gives 0.0). Otherwise the extra
                        // is not put at all, and the picker uses its own default.
                        if (teamInfo == null || StringUtils.isBlank(teamInfo.getEtjg()) || 0 == Double.parseDouble(teamInfo.getEtjg())) {
                            intent.putExtra("CAN_CHOOSE_CHILD",false);
                        }
                        intent.putExtra("CAN_CHOOSE_BADY",false);
                        startActivityForResult(intent, 101);
                    }else if(1==model){
                        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                        intent.putExtra("contacts",contacts);
                        intent.putExtra("MODEL",12);
                        // The car mode allows exactly one person to be picked.
                        intent.putExtra("MAXCOUNT",1);
                        intent.putExtra("CAN_CHOOSE_BADY",false);
                        startActivityForResult(intent, 101);
                    }else if(2==model){
                        // The approver-contact dialog is used only in B2G with search type 1 and
                        // when booleanYgkzCxr is true; every other case falls through to the
                        // generic picker.
                        if ("B2G".equals(apptraveltype)&&CacheB2GData.searchType==1){//B2G
                            if (CacheB2GData.booleanYgkzCxr()){
                                VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(),CacheB2GData.getKzxcInfo().getSpContacts(),27, new QuerySprDialogInter() {
                                    @Override
                                    public void ChooseSprContacts(List<Contact> sprcontacts) {
                                        // Approver-side contacts are appended to the current list,
                                        // except those whose id is already on it.
                                        for (Contact sprcontact : sprcontacts) {
                                            // isAdded turns true once any id matches, and
                                            // StringUtils.equals also counts two null ids as
                                            // equal.
                                            boolean isAdded = false;
                                            for (Contact contact : contacts) {
                                                isAdded = isAdded || StringUtils.equals(contact.getId(), sprcontact.getId());
                                            }
                                            if (!isAdded) {
                                                contacts.add(sprcontact);
                                            }
                                        }
                                        // The dialog returns its choice through this callback
                                        // rather than onActivityResult, so the rows must be
                                        // rebuilt here.
                                        refreshView();

                                    }
                                });
                            }else{
                                jumpChoosePerson();
                            }
                        }else{
                            jumpChoosePerson();
                        }
                    }
                }
            });
        }

        // Runs after the listener setup so that, in car mode under B2G search type 1, the header
        // is locked whatever booleanisYuDingren returned.
        if(1 == model){
            SetViewUtils.setView(visitor_info_type,"用车人信息");
            SetViewUtils.setVisible(number_tv,false);
            if ("B2G".equals(VeApplication.getAppTravelType())&&1 == CacheB2GData.getSearchType()){
                SetViewUtils.setVisible(choose_number_img,false);
                visitor_info_fragment_title.setOnClickListener(null);
            }
        }else if(2 == model){
            SetViewUtils.setView(visitor_info_type,"使用人信息");
            visitor_info_type.setTextSize(16);
            SetViewUtils.setVisible(number_tv,false);
        }
    }

    /**
     * Generic picker that allows up to 10 people; it uses request 101, so its result follows the
     * same path as the other pickers.
     */
    private void jumpChoosePerson() {
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        intent.putExtra("contacts",contacts);
        intent.putExtra("MODEL",1);
        intent.putExtra("MAXCOUNT",10);
        intent.putExtra("CAN_CHOOSE_BADY",false);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
            isFirst=false;
            initVipContact();
        }
    }

    /**
     * 可预订的人数，最多9人
     * @return
     */
    private int  getPredeterminedNumber() {
        // max stays 0 when the date check fails or getKdsl is blank.
        int max =0;
        if( ((TravelOrderEditActivity)getActivity()).chooseTravelDateFragment.checkTravelDate(false)){
            TeamInfo teamInfo = ((TravelOrderEditActivity)getActivity()).chooseTravelDateFragment.getTravelDate();
            if (StringUtils.isNotBlank(teamInfo.getKdsl())) {
                // The parsed count is capped at 9: "12" becomes 9, while "5" stays 5.
                max = Integer.parseInt(teamInfo.getKdsl());
                if(max > 9){
                    max = 9;
                }
            }
        }
        return max;
    }

    /**
     * 获取回来的选择人
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data decides whether a result is applied; a return without an
        // Intent leaves the list as it was.
        if(data!=null){
            if(101 == requestCode){
                // The picker gets the current list as the "contacts" extra and returns the full
                // selection, which replaces the whole list.
                contacts = (ArrayList<Contact>)data.getSerializableExtra("contacts");
                refreshView();
            }else if(115 == requestCode){
                Contact contact = (Contact)data.getSerializableExtra("Contact");
                // Only the edited entry is swapped, at the index stored when its row was tapped.
                contacts.set(currentPosition,contact);
                refreshView();
            }
            // In car mode the list is written back to SpecialCache, the same cache whose first
            // entry initVipContact uses as the default.
            if(1 == model){
                SpecialCache.getInstance().setChoosesContact(contacts);
            }

        }
    }



    /**
     * 根据模式添加默认的出行人
     */
    private void initVipContact() {
        // The cached contact at index 0 is the default person for travel mode and for non-B2G
        // airport service.
        Contact vipContact = CacheData.getVipContact(0);
        if(model == 0){
            if(vipContact!=null){
                contacts.add(vipContact);
            }
        }else if(1 == model){
                // Car mode seeds from the first contact chosen earlier in SpecialCache.
                contacts.add(SpecialCache.getInstance().getChoosesContact().get(0));
        }else if(2 == model){
            if ("B2G".equals(apptraveltype)&&CacheB2GData.getSearchType()==1){//B2G
                if (CacheData.Contacts!=null && !CacheData.Contacts.isEmpty()){
                    // B2G airport service with search type 1 seeds every cached contact at once.
                    contacts.addAll(CacheData.Contacts);
                }
            }else {
                if(vipContact!=null){
                    contacts.add(vipContact);
                }
            }
        }
        // Runs even when nothing was added, so the count label and prices reflect an empty list.
        refreshView();
    }
    /**
     * 根据旅客联系人和型号刷新界面
     */
    public void refreshView() {
        // The counters restart at zero because the loop below adds to them for each row it builds.
        adultNumber = 0;
        childNumber = 0;
        // Rows are rebuilt from scratch, so the index captured by each row's listeners always
        // matches the contact's current position.
        addVisitor.removeAllViews();
        // An empty travel list only updates the count, to "(0成人   0儿童)", and the total price; it
        // does not call refreshContacts.
        if(model == 0 && (contacts == null || contacts.isEmpty())){
            refreshVisitorNumber();
            ((TravelOrderEditActivity)getActivity()).refreshTotalOrderPriceView();
        }else{
            for (int i = 0; i < contacts.size(); i++) {
                // A final copy of the index for the listeners; it stays valid because any deletion
                // triggers a full rebuild.
                final int count = i;
                Contact info = contacts.get(i);
                View visitorInfo_view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_order_edit_visitor_item_layout,null);
                ImageView delete_img = (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_delete_img);
                TextView visitor_name_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_name_tv);
                ImageView visitor_type_img = (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_type_iv);
                TextView visitor_phone_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_phone_tv);
                TextView identity_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_tv);
                TextView identity_id_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_id_tv);
                LinearLayout cost_center_lly = (LinearLayout) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_lly);
                TextView cost_center_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_tv);
                ImageView arrow_right_img = (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_arrow_right);
                // The delete icon's visibility changes only in B2G with search type 1; otherwise
                // the layout's default applies.
                if ("B2G".equals(apptraveltype)&&1 == CacheB2GData.getSearchType()){
                    SetViewUtils.setVisible(delete_img,CommonlyLogic.booleanisYuDingren());
                }

                delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last remaining person cannot be deleted; otherwise a confirmation
                        // dialog comes before removal and refresh.
                        if(contacts.size() > 1){
                            TrainLogic.TextDialog(getContext(), "", "是否确定删除该出行人", new DialogInterface() {
                                @Override
                                public void execute() {
                                    contacts.remove(count);
                                    refreshView();
                                }
                            });
                        }else{
                            ToastUtils.Toast_default(getActivity(), "请至少保留一位出行人");
                        }
                    }
                });
                visitorInfo_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing is allowed only when iscaneditThisContact agrees, and
                        // currentPosition is set only when the editor is actually opened.
                        if( CommonlyLogic.iscaneditThisContact(contacts.get(count),true)){
                            currentPosition = count;
                            Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                            ArrayList<ZJDX> ZJJH;
                            // The mode selects the YYCJ value and which ZJJH list is sent; car
                            // mode sends no ZJJH.
                            if(model == 0){
                                intent.putExtra("YYCJ", 9);
                                ZJJH = TravelLogic.canSupportCertType();
                                intent.putExtra("ZJJH",ZJJH);
                            }else if(1 == model){
                                intent.putExtra("YYCJ", 12);
                            }else if(2 == model){
                                intent.putExtra("YYCJ", 1);
                                ZJJH = TravelLogic.canAirSerSupportCertType();
                                intent.putExtra("ZJJH",ZJJH);
                            }
                            intent.putExtra("TYPE",1);
                            intent.putExtra("MODEL", 1);
                            intent.putExtra("Contact", contacts.get(count));
                            startActivityForResult(intent, 115);
                        }
                    }
                });
                  // Type "1" counts as an adult and "2" as a child; any other value gets no icon
                  // and is not counted. For example, two "1" and one "2" give 2 adults and 1
                  // child.
                  if("1".equals(info.getPassengertype())){//成人
                    visitor_type_img.setImageResource(R.mipmap.travel_adult);
                    adultNumber++;
                }else if("2".equals(info.getPassengertype())){
                      visitor_type_img.setImageResource(R.mipmap.travel_child);
                    childNumber++;
                }
                SetViewUtils.setView(visitor_name_tv,info.getName());
                SetViewUtils.setView(visitor_phone_tv, CommonlyLogic.formatPhonejiamiShow(info.getPhone()));

                // getShowZjdx chooses which document to show; when it returns null, both document
                // fields keep their inflated contents.
                ZJDX zjdx = OrderLogic.getShowZjdx(info.getZjjh());
                if(zjdx != null){
                    SetViewUtils.setView(identity_tv,TravelLogic.formatTypeToName(zjdx.getZjlx()));
                    SetViewUtils.setView(identity_id_tv,CommonlyLogic.formatIDjiamiShow(zjdx.getZjlx(), zjdx.getZjhm()));
                }
                // The cost-center row appears only in B2G with search type 1, and its text is set
                // from getCmc only when getCct is not blank.
                if ("B2G".equals(VeApplication.getAppTravelType())&&1 == CacheB2GData.getSearchType()) {
                    SetViewUtils.setVisible(cost_center_lly,true);
                    if (StringUtils.isNotBlank(info.getCct())){
                        SetViewUtils.setView(cost_center_tv, info.getCmc());
                    }
                }else {
                    SetViewUtils.setVisible(cost_center_lly,false);
                }
                addVisitor.addView(visitorInfo_view);
            }

            // Travel mode updates the count, the total price and the activity's contact list, and
            // airport service refreshes the bottom price, while car mode does neither. The casts
            // mean the host must be TravelOrderEditActivity in mode 0 and
            // AirportServiceOrderEditActivity in mode 2.
            if (model == 0){
                refreshVisitorNumber();
                ((TravelOrderEditActivity)getActivity()).refreshTotalOrderPriceView();
                ((TravelOrderEditActivity)getActivity()).refreshContacts(contacts);
            }
            else if (2==model){
                ((AirportServiceOrderEditActivity)getActivity()).refreshBottomPrice();
            }
        }
    }
    /**
     *刷新成旅客的数量
     */

    public void refreshVisitorNumber() {
        // With 2 adults and 1 child the label reads "(2成人   1儿童)".
        SetViewUtils.setView(number_tv,"("+adultNumber+"成人   "+childNumber+"儿童)");
    }

    /**
     * 检查旅客信息
     */
    public boolean checkInVisitorInfo() {
        // The label depends on the mode and is put into every error toast; it stays empty for an
        // unknown mode.
        String passengerType = "";
        if(model == 0){
            passengerType = "旅客";
        }else if(1 == model){
            passengerType = "乘车人";
        }else if(2 == model){
            passengerType = "使用人";
        }
        // A null or empty list fails at once with the "信息不能为空" toast.
        if(contacts != null && !contacts.isEmpty()){
            for (int i = 0; i < contacts.size(); i++) {
                Contact c = contacts.get(i);
                // Checking stops at the first contact that fails. Messages carry its 1-based
                // position, except in car mode, which has a single person.
                String toast = CheckColumn.checkOrderEditName(c.getName());
                if (StringUtils.isNotBlank(toast)) {
                    if(1 == model){
                        ToastUtils.Toast_default(getActivity(), passengerType +toast);
                    }else{
                        ToastUtils.Toast_default(getActivity(),  "第"+(i+1)+"个" +passengerType+"的" + toast);
                    }
                    return false;
                }
                if(!CheckColumn.checkPhone(c.getPhone())){
                    if(1 == model){
                        ToastUtils.Toast_default(getActivity(),  passengerType +"的手机号码格式有误！");
                    }else{
                        ToastUtils.Toast_default(getActivity(),  "第"+(i+1)+"个" +passengerType+"的手机号码格式有误！");
                    }
                    return false;
                }
                // Document checks are skipped in car mode, and the gender check applies only to
                // travel mode.
                if(1 != model){
                    ZJDX zjdx = OrderLogic.getShowZjdx(c.getZjjh());
                    if(zjdx == null){
                        ToastUtils.Toast_default(getActivity(), "第"+(i+1)+"个旅客证件类型不能为空");
                        return false;
                    }
                    if(StringUtils.isBlank(zjdx.getZjhm())){
                        ToastUtils.Toast_default(getActivity(), "第"+(i+1)+"个乘机人证件号码不能为空");
                        return false;
                    }
                    // Only when the document type equals the literal code is checkSFZ's non-blank
                    // message shown and the check failed.
                    if ("1003401".equals(zjdx.getZjlx()) && StringUtils.isNotBlank(CheckColumn.checkSFZ(zjdx.getZjhm()))) {
                        ToastUtils.Toast_default(getActivity(), "第" + (i + 1) + "个旅客" + CheckColumn.checkSFZ(zjdx.getZjhm()));
                        return false;
                    }
                    if(model == 0 && StringUtils.isBlank(c.getSex())){
                        ToastUtils.Toast_default(getActivity(), "第"+(i+1)+"个旅客性别不能为空");
                        return false;
                    }
                }
            }
            // True only after every contact has passed all the checks for the current mode.
            return true;
        }else{
            ToastUtils.Toast_default(getActivity(), passengerType+"信息不能为空");
            return false;
        }
    }
}
