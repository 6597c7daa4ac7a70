/*
 * Lets the user create a new loan form or edit an existing one, then either save it as a draft or
 * save it and submit it for approval. initWidget reads the intent extras, fills the fields from
 * the edited record or from the logged-in member, and installs a bottom fragment with two buttons.
 * Choices from the type and reason dialogs go both to the visible labels and to the shared request
 * object; the application number and its budget come back from a picker screen through
 * onActivityResult. Saving checks the fields, compares the amount with the budget, and sends the
 * request as XML. A successful submit opens an approval flow, and the approvers picked there are
 * passed back through onActivityResult. Attachments live in ApprovalCache.piclist, which this
 * screen shares with the enclosure screen.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalAddnewBorrowResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils ContentView annotation sets the layout, and each ViewInject field is bound to the
 * view with the given id.
 */
@ContentView(R.layout.travelandapproval_addnewborrow_layout)
public class TravelAndApprovalAddBorrowActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.travelandapproval_addnewborrow_topview)
    TopView topView;

    /**
     * Defaults to 1 and is replaced by the MODEL extra in initWidget. Value 2 means a detail
     * response was passed in. The value decides where loanAmountIsReasonable reads the budget and
     * what happens when the approval flow ends.
     */
    int model = 1;
    /**
     * True when an existing record is being edited. It picks the "U" or "I" operation code, the
     * screen title, where the borrower comes from, and the tag sent to the enclosure screen.
     */
    boolean isEdit = false;
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    /**
     * Index into the parallel types and values arrays. It stays 0 when nothing is chosen or no
     * edited type matches, and goApprvoal then sends types[0].
     */
    int typeIndex = 0;
    /**
     * Index into sys and syvalues. It is preselected when the reason dialog opens.
     */
    int syIndex = 0;
    BottomPriceInfo bottomPriceInfo;
    CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Parallel arrays: the dialog shows values[i] and the request gets types[i]. Adding a type
     * means adding an entry to both arrays at the same position.
     */
    String[] types = {"99003", "99005"};
    String[] values = {"差旅费用", "日常费用"};
    /**
     * Built from ApprovalCache.jzsy in initWidget. They stay null when that cache is empty, and
     * the reason dialog then never opens.
     */
    String[] sys;
    String[] syvalues;

    @ViewInject(R.id.travelandapproval_addnewborrow_applynum_tv)
    TextView applynum_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_applynum_manager_tv)
    RelativeLayout applynum_manager_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_applynum_createapply_tv)
    TextView createapply_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_layout)
    RelativeLayout all_layout;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_price_layout)
    TextView all_price_layout;

    @ViewInject(R.id.travelandapproval_addnewborrow_borrowtype_tv)
    TextView borrowtype_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_edit)
    ClearEditText borrowmoney_edit;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrownote_edit)
    ClearEditText borrownote_edit;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowthing_tv)
    TextView borrowthing_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_addpic_layout)
    LinearLayout addpic_layout;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrownote_tv)
    TextView borrownote_tv;

    @ViewInject(R.id.travelandapproval_addnewborrow_people_tv)
    TextView people_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_travelandbudget_tv)
    TextView travelandbudget_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_travelandbudget_layout)
    LinearLayout travelandbudget_layout;

    @ViewInject(R.id.travelandapproval_addnewborrow_bottom_layout)
    LinearLayout bottom_layout;
    /**
     * Set only from the picker result (request code 102). It is sent back to the picker as the
     * travelinfo extra and can supply the budget in loanAmountIsReasonable.
     */
    public TravelListInfo currentlistinfo;
    /**
     * Created in initWidget before initData, because the edit branch of initData writes the type
     * and reason codes into it.
     */
    TravelAndApprovalAddnewBorrowRequest request;
    /**
     * Holds the last save response, whose jzid gogoApprvoal uses as the related order number.
     */
    TravelAndApprovalAddnewBorrowResponse addresponse;

    /**
     * The record being edited. It is read from the intent only when isEdit is true and stays null
     * otherwise.
     */
    TravelAndApprovalBorrowDetailResponse listinfos;
    /**
     * Set only when model is 2. It supplies the displayed applicant, the application number and
     * the budget.
     */
    TravelAndApprovalApplyDeatilResponse response;
    /**
     * Static, so the list is shared by every instance of this screen and outlives any one of them.
     */
    private static ArrayList<Contact> contactlist = new ArrayList<Contact>();
    private Contact contact;
    /**
     * Becomes true once the picker returns data. In model 1 edit mode it switches the budget
     * source from listinfos to currentlistinfo.
     */
    boolean isResult = false;

    @Override
    public void initWidget() {
        // Empties the shared attachment list so pictures from an earlier form do not carry over.
        // In edit mode initData then replaces the list with the record's own attachments.
        if (ApprovalCache.getInstance().piclist != null) {
            ApprovalCache.getInstance().piclist.clear();
        }
        // Copies each cached reason into two arrays at the same index: its code into sys and its
        // name into syvalues.
        List<TravelAndApprovalShijianinfos> jzsy = ApprovalCache.getInstance().jzsy;
        if (jzsy != null && !jzsy.isEmpty()) {
            sys = new String[jzsy.size()];
            syvalues = new String[jzsy.size()];
            for (int i = 0; i < jzsy.size(); i++) {
                sys[i] = jzsy.get(i).getSjbh();
                syvalues[i] = jzsy.get(i).getSjmc();
            }
        }
        // initJumpData has to run before initTopView and initData because both read isEdit. The
        // request object has to exist before initData runs.
        initLookPicture();
        initJumpData();
        initTopView();
        request = new TravelAndApprovalAddnewBorrowRequest();
        initData();

        applynum_tv.setOnClickListener(this);
        createapply_tv.setOnClickListener(this);
        all_layout.setOnClickListener(this);
        applynum_manager_tv.setOnClickListener(this);
        borrowtype_tv.setOnClickListener(this);
        borrowthing_tv.setOnClickListener(this);
        addpic_layout.setOnClickListener(this);
        // Read after initData, which does not use model. refreshDataShow and the later checks do
        // use it.
        model = getIntent().getIntExtra("MODEL", 1);

        // In model 2 the passed detail response overrides the displayed applicant and application
        // number. If that extra is missing, response is null and refreshDataShow does nothing.
        if (2 == model) {
            response = (TravelAndApprovalApplyDeatilResponse) getIntent()
                    .getSerializableExtra("TravelAndApprovalApplyDeatilResponse");
            refreshDataShow();
        }

        // The fragment transaction is committed asynchronously, so the fragment may attach after
        // setAddBottom has already given it its button setup.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.travelandapproval_addnewborrow_bottom_layout,
                        bottomButtonsFragment).commit();
        setAddBottom();
    }

    /**
     * Runs again after the enclosure screen closes, so the attachment link shows only while the
     * shared list holds at least one picture.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<TravelAndApprovalAddpicinfos> piclist = ApprovalCache.getInstance().piclist;
        SetViewUtils.setVisible(borrownote_tv, piclist != null
                && !piclist.isEmpty());
    }

    /**
     * Underlines the link text and makes it open the enclosure screen with the current shared
     * list. The tag is 1 when editing and 0 for a new form.
     */
    private void initLookPicture() {
        SpannableString sp = new SpannableString("查看附件");
        UnderlineSpan spanUnderLine = new UnderlineSpan();
        // Covering 0 to length underlines every character of the label.
        sp.setSpan(spanUnderLine, 0,
                sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        borrownote_tv.setText(sp);
        borrownote_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelAndApprovalAddBorrowActivity.this,
                        TravelAndApprovalEnclosureActivity.class);
                // When the shared list is null, no piclist extra is put on the intent.
                if (ApprovalCache.getInstance().piclist != null) {
                    intent.putExtra("piclist",
                            (Serializable) ApprovalCache.getInstance().piclist);
                }
                intent.putExtra("tag", isEdit ? 1 : 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the draft and submit buttons and routes each click by comparing the button title. The
     * titles checked in the listener must stay identical to the ones added here.
     */
    public void setAddBottom() {
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
        buttonConfigs.add(new GroupButton.ButtonConfig("存为草稿"));
        buttonConfigs.add(new GroupButton.ButtonConfig("直接送审"));
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // hasedit runs first and short-circuits, so the amount check and its toast run
                // only when every field is filled. The two title tests cannot both match, so a
                // click sends at most one request.
                if (config.getTitle().equals("直接送审")
                        && hasedit() && loanAmountIsReasonable()) {
                    doRequest(true);
                }
                if (config.getTitle().equals("存为草稿")
                        && hasedit() && loanAmountIsReasonable()) {
                    doRequest(false);
                }
            }
        });

        bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
    }

    /**
     * listinfos is read only in edit mode, so it stays null when a new form is being created.
     */
    private void initJumpData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (isEdit) {
            listinfos = (TravelAndApprovalBorrowDetailResponse) getIntent()
                    .getSerializableExtra("listinfos");
        }
    }

    /**
     * Shows the applicant, and the budget row only when the application number is not empty. For
     * example, ccsy "A" with ysfy "1000" shows A, the budget label, the formatted price, and the
     * currency suffix.
     */
    private void refreshDataShow() {
        if (response != null) {
            people_tv.setText(response.getSqr());
            if (!TextUtils.isEmpty(response.getSqdh())) {
                applynum_tv.setText(response.getSqdh());

                travelandbudget_layout.setVisibility(View.VISIBLE);
                // Both the matter and the budget must be non-blank. Otherwise the text is left as
                // it was and only a hint is set, which shows only while the text is empty.
                if (StringUtils.isNotBlank(response.getCcsy()) && StringUtils.isNotBlank(response.getYsfy())) {
                    travelandbudget_tv.setText(response.getCcsy() + "，费用预算为："
                            + FormatUtils.formatPrice(response.getYsfy()) + "元");
                } else {
                    travelandbudget_tv.setHint("未获取到差旅事项以及费用预算");
                }
            }
        }
    }

    /**
     * In edit mode the fields come from the loaded record and a yearly balance is fetched. For a
     * new form, the applicant comes from the logged-in member and the contact cache is rebuilt.
     */
    private void initData() {
        if (isEdit) {
            if (listinfos != null) {
                // Points the shared attachment cache at the record's own list, so both the
                // enclosure screen and doRequest use those attachments.
                ApprovalCache.getInstance().piclist = listinfos.getFjjh();
                people_tv.setText(listinfos.getJkrxm());
                borrowmoney_edit.setText(listinfos.getJkje());
                borrownote_edit.setText(listinfos.getJzsm());
                applynum_tv.setText(listinfos.getSqdh());
                borrowtype_tv.setText(listinfos.getJzlxmc());
                borrowthing_tv.setText(listinfos.getJzsymc());
                // Puts the stored codes into the request, so saving without opening either dialog
                // keeps the record's type and reason.
                request.setJzlx(listinfos.getJzlx());
                request.setJzsy(listinfos.getJzsy());
                // Linear search over the codes. If several entries match, the last one wins; if
                // none matches, the index stays 0.
                for (int i = 0; i < types.length; i++) {
                    if (types[i].equals(listinfos.getJzlx())) {
                        typeIndex = i;
                    }
                }
                if (sys != null) {
                    for (int i = 0; i < sys.length; i++) {
                        if (sys[i].equals(listinfos.getJzsy())) {
                            syIndex = i;
                        }
                    }
                }
                // In edit mode the budget row is shown even when the record has no application
                // number, which refreshDataShow does not do.
                travelandbudget_layout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(listinfos.getClsx()) && StringUtils.isNotBlank(listinfos.getFyys())) {
                    travelandbudget_tv.setText(listinfos.getClsx() + "，费用预算为："
                            + FormatUtils.formatPrice(listinfos.getFyys()) + "元");
                } else {
                    travelandbudget_tv.setHint("未获取到差旅事项以及费用预算");
                }
                // Requests the current calendar year's totals. On success the label shows jzze
                // minus bxze, so "500" and "200" display as "¥300.0", because String.valueOf on a
                // double keeps the decimal.
                TravalAndApprovalBorrowReimbursementRequest allrepayment = new TravalAndApprovalBorrowReimbursementRequest();
                allrepayment
                        .setNyear(String.valueOf(Calendar.getInstance().get(
                                Calendar.YEAR)));
                TaveAndapprovalBaseDataLogic.requestNet(
                        TravelAndApprovalAddBorrowActivity.this,
                        allrepayment,
                        new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String json) {
                                TravalAndApprovalBorrowReimbursementResponse response = PraseUtils
                                        .parseJson(
                                                json,
                                                TravalAndApprovalBorrowReimbursementResponse.class);
                                if (response != null && response.isSuccess()) {
                                    double jkze = Double.parseDouble(response
                                            .getJzze());
                                    double hkze = Double.parseDouble(response
                                            .getBxze());
                                    SetViewUtils.setView(all_price_layout, "¥"
                                            + String.valueOf(jkze - hkze));

                                }

                                // The returned string is not used here, and a failed request
                                // leaves the label at its layout text.
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error,
                                                  String mg, ProgressDialog dialog) {
                            }
                        });
            }
        } else {
            // For a new form the applicant label shows the member's name, and only when a member
            // is cached.
            if (CacheLoginMemberInfo.getVipMember() != null) {
                SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm());
            }
            // Rebuilds the shared contact cache from the static list plus the member's contact. The
            // static list is emptied first, so a contact from an earlier opening is not added again.
            contactlist.clear();
            CacheData.Contacts.clear();
            CacheData.Contacts.addAll(contactlist);
            // This contact is also sent to the number picker as sousuocontact. In edit mode it is
            // never set and stays null.
            contact = CacheData.getVipContact(5);

            if (contact != null) {
                CacheData.Contacts.add(contact);
                contactlist.add(contact);
            }
            if ((contactlist == null || contactlist.isEmpty()) && contact != null) {
                CacheData.Contacts.add(contact);
            }
        }

    }

    /**
     * The title depends only on isEdit, so initJumpData has to have run first.
     */
    private void initTopView() {
        if (isEdit) {
            topView.setTitle("修改借支单");
        } else {
            topView.setTitle("新增借支单");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Opens the type dialog with the current index preselected. Picking an item updates
            // the index, the label and the request code together, so all three stay in step.
            case R.id.travelandapproval_addnewborrow_borrowtype_tv:
                final CustomDialog dialog1 = new CustomDialog(this);
                dialog1.setSingleItems(values, typeIndex, true,
                        new AdapterView.OnItemClickListener() {


                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                typeIndex = position;
                                SetViewUtils.setView(borrowtype_tv, values[position]);
                                request.setJzlx(types[position]);
                                dialog1.dismiss();
                            }
                        });
                dialog1.setTitleBackgroundColor(R.color.transparent);
                dialog1.setTitleSpliteLineBackGroundColor(ContextCompat.getColor(this, R.color.light_grey_color2));
                dialog1.setTitle("请选择借支类型");
                dialog1.setTitleColor(ContextCompat.getColor(this, R.color.text_pale_black));
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setType(1);
                dialog1.showDialogBottom();
                break;
            //借支事由
            case R.id.travelandapproval_addnewborrow_borrowthing_tv:
                // With no cached reasons the click is ignored and no message is shown.
                if (sys == null || sys.length == 0) {
                    return;
                }
                final CustomDialog dialog2 = new CustomDialog(this);
                dialog2.setSingleItems(syvalues, syIndex, true,
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                syIndex = position;
                                SetViewUtils.setView(borrowthing_tv, syvalues[position]);
                                request.setJzsy(sys[position]);
                                dialog2.dismiss();
                            }
                        });
                dialog2.setTitleBackgroundColor(R.color.transparent);
                dialog2.setTitleSpliteLineBackGroundColor(ContextCompat.getColor(this, R.color.light_grey_color2));
                dialog2.setTitle("请选择借支事由");
                dialog2.setTitleColor(ContextCompat.getColor(this, R.color.text_pale_black));
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.setType(1);
                dialog2.showDialogBottom();
                break;
            // Opens the application number picker with request code 102. currentlistinfo is null
            // until the first pick, and contact is null in edit mode.
            case R.id.travelandapproval_addnewborrow_applynum_tv:
                Intent intent = new Intent(TravelAndApprovalAddBorrowActivity.this,
                        EnterpriseExamineNumbersActivity.class);
                intent.putExtra("sousuocontact", contact);
                intent.putExtra("travelinfo", currentlistinfo);
                startActivityForResult(intent, 102);
                break;
            // Does the same as the attachment link, so both entry points pass the same list and
            // tag.
            case R.id.travelandapproval_addnewborrow_addpic_layout:
                Intent intent2 = new Intent(TravelAndApprovalAddBorrowActivity.this,
                        TravelAndApprovalEnclosureActivity.class);
                if (ApprovalCache.getInstance().piclist != null) {
                    intent2.putExtra("piclist",
                            (Serializable) ApprovalCache.getInstance().piclist);
                }
                intent2.putExtra("tag", isEdit ? 1 : 0);
                startActivity(intent2);
                break;
            case R.id.travelandapproval_addnewborrow_borrowmoney_all_layout:
                startActivity(new Intent(TravelAndApprovalAddBorrowActivity.this,
                        TravalAndApprovalBorrowReimbursementActivity.class));
                break;
            // Opens the process screen with tag 1. The application list and the new-application
            // screen below are opened without extras and without waiting for a result.
            case R.id.travelandapproval_addnewborrow_applynum_manager_tv:
                startActivity(new Intent(TravelAndApprovalAddBorrowActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 1));
                break;
            case R.id.travelandapproval_addnewborrow_applynum_createapply_tv:
                startActivity(new Intent(TravelAndApprovalAddBorrowActivity.this,
                        TravelAndApprovalAddApplyActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Fills the request from the screen and sends it. Edit mode needs listinfos from initJumpData
     * for the record id and borrower.
     */
    private void doRequest(final boolean isApproval) {
        if (isEdit) {
            request.setCzlx("U");
            request.setJzid(listinfos.getJzid());
        } else {
            request.setCzlx("I");
        }
        // Takes the number from the label text, so it is an empty string when no application was
        // picked and none was loaded.
        request.setSqdh(applynum_tv.getText().toString());
        // clsx and jzsm both come from the note field; clsx gets the trimmed text and jzsm the raw
        // text.
        request.setClsx(borrownote_edit.getTextTrim());
        if (isEdit) {
            // When editing, the original borrower is kept. A new form uses the logged-in member's
            // clkid and leaves the borrower unset if no member is cached.
            request.setJkr(listinfos.getJkr());
        } else {
            if (CacheLoginMemberInfo.getVipMember() != null) {
                request.setJkr(CacheLoginMemberInfo.getVipMember().getClkid());
            }
        }

        // The amount is the trimmed text already accepted by hasedit and loanAmountIsReasonable.
        // It is sent as text, not as the parsed number.
        request.setJkje(borrowmoney_edit.getTextTrim());
        request.setJzsm(borrownote_edit.getText().toString());
        // Attachments are added only when the shared list holds at least one item.
        if (ApprovalCache.getInstance().piclist != null
                && !ApprovalCache.getInstance().piclist.isEmpty()) {
            /**
             * 添加附件
             */
            request.setFjjh(ApprovalCache.getInstance().piclist);
        }
        ProgressDialog dialog = new ProgressDialog(this, true, true);

        // Sends the request's XML through modifyAdvanceRequest, built for the application's travel
        // type.
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyAdvanceRequest(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        // On success the user sees a saved toast. Submitting then opens the
                        // approval flow; a draft returns result code 200 to the caller and closes
                        // the screen. On failure the screen stays open so the user can retry.
                        addresponse = PraseUtils.parseJson(json, TravelAndApprovalAddnewBorrowResponse.class);
                        if (addresponse.isSuccess()) {
                            ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "保存成功！");
                            if (isApproval) {
                                goApprvoal();
                            } else {
                                setResult(200, new Intent());
                                finish();
                            }
                        } else {
                            ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "保存失败！");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "网络请求失败，请重试！");
                    }
                });
    }

    /**
     * Links the saved record to the approval flow as one related order, using the returned jzid
     * and the type code at typeIndex.
     */
    private void goApprvoal() {
        List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
        if (addresponse != null) {
            RelatedOrderInfo oinfo = new RelatedOrderInfo();
            oinfo.setOno(addresponse.getJzid());
            oinfo.setOtp(types[typeIndex]);
            orderinfo.add(oinfo);
        }
        // refreshViewRequest closes the screen: in model 1 it sets result 200 first, and in model
        // 2 it opens the loan list first. The second callback stores the approver interface that
        // onActivityResult uses later.
        CommonlyLogic.showApprovalViewShow(TravelAndApprovalAddBorrowActivity.this,
                "42", "1", false, orderinfo, null,
                null, new OrderDetailInterface() {

                    @Override
                    public void refreshViewRequest() {
                        if (1 == model) {
                            setResult(200, new Intent());
                        } else if (2 == model) {
                            startActivity(new Intent(
                                    TravelAndApprovalAddBorrowActivity.this,
                                    TravelAndApprovalBorrowListActivity.class));
                        }
                        finish();
                    }

                    @Override
                    public void refreshCommonSendApproveInterface(
                            CommonSendApproveInterface approveinterface) {
                        chooseapprovepeopleinterface = approveinterface;

                    }
                });
    }

    /**
     * Checks type, reason, amount and note in that order. Only the first empty field gets its
     * toast, and the method returns false until all four have text.
     */
    private boolean hasedit() {
        if (StringUtils.isBlank(borrowtype_tv.getText().toString())) {
            ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "请选择借支类型");
        } else if (StringUtils.isBlank(borrowthing_tv.getText().toString())) {
            ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "请选择借支事由");
        } else if (StringUtils.isBlank(borrowmoney_edit.getText().toString())) {
            ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "请填写借款金额");
        } else if (StringUtils.isBlank(borrownote_edit.getTextTrim())) {
            ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "请填写借支说明");
        } else {
            return true;
        }
        return false;
    }


    /**
     * 判断填写的借款金额是否合理，不能大于费用预算
     */
    private boolean loanAmountIsReasonable() {
        // The budget limit applies only while the budget row is on screen, meaning it and its
        // parents are visible, and its text is not empty. Otherwise any amount passes.
        if (travelandbudget_layout.isShown() && !"".equals(travelandbudget_tv.getText())) {
            Double fyjs = 0.0;
            Double jkje = 0.0;

            // Budget source: a new form in model 1 uses currentlistinfo. Editing in model 1 uses
            // currentlistinfo once the picker has returned, and listinfos before that. Model 2
            // uses the detail response. With no value the budget stays 0.0, so any positive amount
            // is refused.
            if (1 == model) {
                if (isEdit) {
                    if (isResult) {
                        if (currentlistinfo != null && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                            fyjs = Double.parseDouble(currentlistinfo.getFyys());
                        }
                    } else {
                        if (listinfos != null && StringUtils.isNotBlank(listinfos.getFyys())) {
                            fyjs = Double.parseDouble(listinfos.getFyys());
                        }
                    }
                } else if (currentlistinfo != null && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                    fyjs = Double.parseDouble(currentlistinfo.getFyys());
                }
            } else if (2 == model) {
                if (StringUtils.isNotBlank(response.getYsfy())) {
                    fyjs = Double.parseDouble(response.getYsfy());
                }
            }

            // An empty amount counts as 0.0, and one that is not a number is refused.
            if (StringUtils.isNotBlank(borrowmoney_edit.getTextTrim())) {
                try {
                    jkje = Double.parseDouble(borrowmoney_edit.getTextTrim());
                } catch (NumberFormatException e) {
                    ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this, "请填写正确的借款金额");
                    return false;
                }
            }
            // Strictly greater fails and equal passes. For example, with a budget of "1000",
            // "1000" and "800" pass and "1200" is refused.
            if (jkje > fyjs) {
                ToastUtils.Toast_default(TravelAndApprovalAddBorrowActivity.this,
                        "借款金额不能大于费用预算");
                return false;
            }
        }

        return true;
    }

    /**
     * Handles two results: the application pick (code 102) and the approver choice from the
     * approval flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is returned. isResult is set even when the
        // returned number is empty, so the budget check then uses this info's fyys.
        if (requestCode == 102) {
            if (data != null) {
                isResult = true;
                //拿到对象传过来的对象
                currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");

                // The label and budget row change only when the picked info has a number, so an
                // empty pick leaves the earlier display in place.
                if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
                    applynum_tv.setText(currentlistinfo.getSqdh());
                    travelandbudget_layout.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(currentlistinfo.getCcsy()) && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                        travelandbudget_tv.setText(currentlistinfo.getCcsy() + "，费用预算为："
                                + FormatUtils.formatPrice(currentlistinfo.getFyys()) + "元");
                    } else {
                        travelandbudget_tv.setHint("未获取到差旅事项以及费用预算");
                    }
                }
            }
        } else if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {
            if (data != null) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (contacts != null && !contacts.isEmpty()) {
                    List<ApproverPeopleInfo> chooseinfos = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if (chooseinfos != null && ! chooseinfos.isEmpty() && chooseapprovepeopleinterface != null) {
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(chooseinfos);
                    }
                }
            }
        }
    }
}
