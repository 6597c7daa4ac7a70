/*
 * Binds one category of reimbursement detail rows to a list, showing a title and an amount for
 * each row. Tapping a row opens TravelAndApprovalGenerateDetailActivity with the whole form's
 * rows, taken from ApprovalCache, and the row's place among them. When scene is 0, rows can also
 * be deleted from a delete icon or a long-press menu. Deleting changes this adapter's list, the
 * cache's selectList and one per-category cache list, then has the hosting
 * TravelAndApprovalAddExpenseActivity's fragments update the amount, the list and the section
 * visibility. The category, held in fylx, is fixed once in the constructor from the first row.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.atsl.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Every row in one adapter is treated as one category, so deletion writes the list back to a
 * single cache slot chosen by fylx.
 */
public class TravelAndApprovalReimburseTrafficAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalReimburseDetailBodyinfos> list;
    /**
     * scene 0 is the only value that enables deleting and the long-press menu; tag is forwarded
     * only on a plain row click, and model on both launch paths.
     */
    int scene, tag, model;
    boolean isShowSp;//是否显示审批流程
    /**
     * True reads rows from ApprovalCache.bodyinfos when building the detail screen's list, false
     * reads dailyBodyinfos; the delete path uses the activity's own clOrRc flag instead.
     */
    boolean clOrrc;
    /**
     * Set once to "jt", "zs" or "qt" and used only in deleteDialog to pick the cache slot and
     * fragment to refresh.
     */
    String fylx;

    public TravelAndApprovalReimburseTrafficAdapter(Context context, List<TravelAndApprovalReimburseDetailBodyinfos> list, int scene, int tag, int model, boolean isShowSP, boolean clOrrc) {
        this.context = context;
        this.list = list;
        this.scene = scene;
        this.tag = tag;
        this.model = model;
        isShowSp = isShowSP;
        this.clOrrc = clOrrc;
        // The list must be non-empty, because only list.get(0) decides the category. For example,
        // a first yelx of "10001" gives "jt", "03001" gives "zs", and "07001" falls through to
        // "qt".
        if (list.get(0).getYelx().equals("01001") || list.get(0).getYelx().equals("06001") || list.get(0).getYelx().equals("10001")) {
            fylx = "jt";
        } else if (list.get(0).getYelx().equals("03001")) {
            fylx = "zs";
        } else {
            fylx = "qt";
        }

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalReimburseDetailBodyinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's current index, so it moves when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Listeners are set again on every bind, because rows are recycled; each new handler
        // captures the current position and item and replaces the old one.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_item);
        ImageView delete_img = viewHolder.getView(R.id.travelandapproval_reimburse_delete_img);
        RelativeLayout item_layout = viewHolder.getView(R.id.travelandapproval_reimburse_item_layout);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_reimburse_title_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_reimburse_price_tv);
        final TravelAndApprovalReimburseDetailBodyinfos item = getItem(position);
        item_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
                if (clOrrc) {
                    // The list built here holds the whole form's rows, not only this adapter's, so
                    // the position sent is relative to the whole form.
                    intent.putExtra("selectlist", TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
                } else {
                    intent.putExtra("selectlist", TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
                }
                // The detail screen receives the row's one-based position in the whole-form list.
                intent.putExtra("position", ((List<?>) intent.getSerializableExtra("selectlist")).indexOf(item) + 1);
                intent.putExtra("SCENE", scene);
                intent.putExtra("TAG", tag);
                intent.putExtra("model", model);
                intent.putExtra("IS_PEND", isShowSp);
                // Only the plain row click sets this cache flag; the long-press update option
                // launches the same screen without setting it.
                ApprovalCache.getInstance().isItem = true;
                // The two known hosts launch for a result with request code 100, so their
                // onActivityResult sees the return. Any other context starts the screen without a
                // result.
                if (context instanceof TravelAndApprovalAddExpenseActivity) {
                    ((TravelAndApprovalAddExpenseActivity) context).startActivityForResult(intent,
                            100
                    );
                } else if (context instanceof TravelAndApprovalExpenseDetailActivity) {
                    ((TravelAndApprovalExpenseDetailActivity) context).startActivityForResult(intent,
                            100
                    );
                } else {
                    context.startActivity(intent);
                }
            }
        });
        // With any nonzero scene the rows are read-only: the delete icon is hidden and no
        // long-click listener is attached.
        if (scene == 0) {
            SetViewUtils.setVisible(delete_img, true);
            delete_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog(position);
                }
            });
            item_layout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press menu offers update, delete and cancel, and each choice closes
                    // the menu after running.
                    final CustomDialog dialog = new CustomDialog(context);
                    View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
                    dialog.setContentView(view);
                    TextView update = view.findViewById(R.id.travelandapproval_delete_update_tv);
                    TextView delete = view.findViewById(R.id.travelandapproval_delete_delete_tv);
                    TextView cancel = view.findViewById(R.id.travelandapproval_delete_cancel_tv);
                    update.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    TravelAndApprovalGenerateDetailActivity.class);
                            if (clOrrc) {
                                intent.putExtra("selectlist", TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
                            } else {
                                intent.putExtra("selectlist", TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
                            }
                            // The same extras as a row click are sent, except that TAG is left
                            // out. The launch casts context to Activity, so the host must be an
                            // Activity.
                            intent.putExtra("position", ((List<?>) intent.getSerializableExtra("selectlist")).indexOf(item) + 1);
                            intent.putExtra("SCENE", scene);
                            intent.putExtra("model", model);
                            intent.putExtra("IS_PEND", isShowSp);
                            ((Activity) context).startActivityForResult(intent,
                                    100
                            );
                            dialog.dismiss();
                        }
                    });
                    delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The confirmation dialog opens on top, and the menu is closed right
                            // after it opens.
                            deleteDialog(position);
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                    // The long press is consumed, so the row's click does not follow it.
                    return true;
                }
            });

        } else {
            SetViewUtils.setVisible(delete_img, false);
        }
        // A non-blank fyfsrq always wins as the title. Otherwise a label chosen by yelx is
        // followed by xcxx, with blank xcxx treated as empty. For example, yelx "06001", blank
        // fyfsrq and xcxx "A-B" give " 火车票 A-B".
        if ("01001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 飞机票 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("06001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 火车票 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("10001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 用车-" + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("03001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 酒店 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("07001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 旅游 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("08001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 门票 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("09001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 签证 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("05001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 机场服务 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("99003".equals(item.getYelx()) || "99005".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 借支 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("99004".equals(item.getYelx()) || "99006".equals(item.getYelx()) || "00001".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 费用补录 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else if ("99010".equals(item.getYelx())) {
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" 补助单 " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        } else {
            // An unlisted yelx gets no label, only a leading space and xcxx.
            title_tv.setText(StringUtils.isNotBlank(item.getFyfsrq()) ? item.getFyfsrq() : (" " + (StringUtils.isBlank(item.getXcxx()) ? "" : item.getXcxx())));
        }
        // A bxje of "120.5" shows "¥120.5", and a blank bxje leaves the price empty with no
        // symbol.
        price_tv.setText(StringUtils.isNotBlank(item.getBxje()) ? "¥" + item.getBxje() : "");
        return viewHolder.convertView;
    }


    /**
     * index is the position captured when the row was last bound. Nothing is removed until the
     * right button is tapped, so cancelling or tapping outside changes nothing.
     */
    private void deleteDialog(final int index) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除本段行程？");
        dialog.setRightButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is read before list.remove(index) because the removed item is needed
                // for it. A blank bxje counts as 0, as in the totals.
                double bxje = StringUtils.isBlank(list.get(index).getBxje()) ? 0 : Double.parseDouble(list.get(index).getBxje());
                // Every step below casts context to TravelAndApprovalAddExpenseActivity, so
                // deletion needs that activity as host. Its clOrRc chooses the travel or daily
                // fragment that receives the amount.
                if (((TravelAndApprovalAddExpenseActivity) context).clOrRc) {
                    ((TravelAndApprovalAddExpenseActivity) context).travelFragment.refreshPrice(bxje);
                } else {
                    ((TravelAndApprovalAddExpenseActivity) context).dailyFragment.refreshPrice(bxje);
                }
                // The removed row also leaves the whole-form selectList.
                ApprovalCache.getInstance().selectList.remove(list.remove(index));
                // Redrawing rebinds the remaining rows, so their listeners capture the shifted
                // positions.
                notifyDataSetChanged();
                if (fylx.equals("jt")) {
                    // The cache slot now holds this same list object, so later removals in this
                    // adapter also show up there.
                    ApprovalCache.getInstance().jtBodyinfos = list;
                    ((TravelAndApprovalAddExpenseActivity) context).travelFragment.trafficFragment.refreshView(list);
                    // Category 1 is shown while rows remain and hidden once the last one is
                    // deleted.
                    if (!list.isEmpty()) {
                        ((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(1, true);
                    } else {
                        ((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(1, false);
                    }
                } else if (fylx.equals("zs")) {
                    ApprovalCache.getInstance().zsBodyinfos = list;
                    ((TravelAndApprovalAddExpenseActivity) context).travelFragment.liveFragment.refreshView(list);
                    // Category 2 follows the same rule, visible only while the list is non-empty.
                    if (!list.isEmpty()) {
                        ((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(2, true);
                    } else {
                        ((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(2, false);
                    }
                } else if (fylx.equals("qt")) {
                    // The "qt" slot is shared, but the activity's clOrRc chooses whether the
                    // travel section 3 or the daily section is refreshed.
                    ApprovalCache.getInstance().qtBodyinfos = list;
                    if (((TravelAndApprovalAddExpenseActivity) context).clOrRc) {
                        ((TravelAndApprovalAddExpenseActivity) context).travelFragment.otherFragment.refreshView(list);
                        if (!list.isEmpty()) {
                            ((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(3, true);
                        } else {
                            ((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(3, false);
                        }
                    } else {
                        ((TravelAndApprovalAddExpenseActivity) context).dailyFragment.dailyFragment.refreshView(list);
                        // The daily section takes no category number, only whether any rows
                        // remain.
                        if (!list.isEmpty()) {
                            ((TravelAndApprovalAddExpenseActivity) context).dailyFragment.setJtVisibleOrGone(true);
                        } else {
                            ((TravelAndApprovalAddExpenseActivity) context).dailyFragment.setJtVisibleOrGone(false);
                        }
                    }
                }

                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside closes the dialog the same way the left button does, without deleting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

    }
}
