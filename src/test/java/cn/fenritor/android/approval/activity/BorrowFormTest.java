package cn.fenritor.android.approval.activity;

import static cn.fenritor.android.approval.ApprovalTesting.find;
import static cn.fenritor.android.approval.ApprovalTesting.first;
import static cn.fenritor.android.approval.ApprovalTesting.text;
import static cn.fenritor.android.approval.ApprovalTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.fenritor.android.approval.ApprovalTesting;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.CommonChooseApproverActivity;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class BorrowFormTest {

	private static final String	EDITED	= "{jzid:'JZ0001',jkr:'K1',jkrxm:'张三',jkje:'2000',jzsm:'北京出差借款',sqdh:'SQ001',jzlx:'99005',jzlxmc:'日常费用',"
			+ "jzsy:'JZSY02',jzsymc:'会议借款',clsx:'北京出差',fyys:'3000',fjjh:[{fjmc:'发票.jpg'}]}";
	private PlatformServer		server;

	@Before
	public void start() throws Exception {
		server = PlatformServer.start();
		ApprovalTesting.login();
		if (ApprovalCache.getInstance().jzsy.isEmpty()) {
			TaveAndapprovalBaseDataLogic.getBaseData(RuntimeEnvironment.getApplication());
			waitUntil(() -> !ApprovalCache.getInstance().jzsy.isEmpty());
		}
	}

	@AfterClass
	public static void stop() {
		PlatformServer.stop();
	}

	private JsonArray borrows() {
		return server.data.getAsJsonObject("approval").getAsJsonArray("borrows");
	}

	private static TravelAndApprovalAddBorrowActivity open(Intent intent) {
		return Robolectric.buildActivity(TravelAndApprovalAddBorrowActivity.class, intent).setup().get();
	}

	private static Intent edit() {
		return new Intent().putExtra("isEdit", true).putExtra("listinfos", PraseUtils.parseJson(EDITED, TravelAndApprovalBorrowDetailResponse.class));
	}

	/** Taps the view, then the item at position in the bottom list dialog it opens; returns the list. */
	private static ListView pick(Activity activity, int id, int position) {
		activity.findViewById(id).performClick();
		ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		if (position >= 0) {
			shadowOf(list).performItemClick(position);
		}
		return list;
	}

	private static String press(Activity activity, String button) {
		find(activity.findViewById(R.id.travelandapproval_addnewborrow_bottom_layout), button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static <T extends Activity> T runPicked(ShadowActivity.IntentForResult started, Class<T> type) {
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		T picker = Robolectric.buildActivity(type, started.intent).setup().get();
		ListView list = picker.findViewById(R.id.commonly_choose_listview);
		waitUntil(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(0);
		return picker;
	}

	@Test
	public void newFormRefusesMissingFieldsInOrderThenPickedFilledAndSavedAsDraftReachesTheStandIn() {
		TravelAndApprovalAddBorrowActivity activity = open(new Intent());
		assertEquals("张三", text(activity.findViewById(R.id.travelandapproval_addnewborrow_people_tv)));
		assertEquals("请选择借支类型", press(activity, "存为草稿"));
		pick(activity, R.id.travelandapproval_addnewborrow_borrowtype_tv, 0);
		assertEquals("请选择借支事由", press(activity, "存为草稿"));
		pick(activity, R.id.travelandapproval_addnewborrow_borrowthing_tv, 1);
		assertEquals("会议借款", text(activity.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_tv)));
		assertEquals("请填写借款金额", press(activity, "存为草稿"));
		type(activity, R.id.travelandapproval_addnewborrow_borrowmoney_edit, "2000");
		assertEquals("请填写借支说明", press(activity, "存为草稿"));
		type(activity, R.id.travelandapproval_addnewborrow_borrownote_edit, "预支差旅费");

		activity.findViewById(R.id.travelandapproval_addnewborrow_applynum_tv).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(102, started.requestCode);
		EnterpriseExamineNumbersActivity picker = runPicked(started, EnterpriseExamineNumbersActivity.class);
		assertEquals(1, ((ListView) picker.findViewById(R.id.commonly_choose_listview)).getCount());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("SQ001", text(activity.findViewById(R.id.travelandapproval_addnewborrow_applynum_tv)));
		assertEquals("北京出差，费用预算为：3000元", text(activity.findViewById(R.id.travelandapproval_addnewborrow_travelandbudget_tv)));

		press(activity, "存为草稿");
		waitUntil(activity::isFinishing);
		assertEquals(200, shadowOf(activity).getResultCode());
		JsonObject kept = borrows().get(borrows().size() - 1).getAsJsonObject();
		assertEquals("JZ0002 H1 K1 99003 JZSY02 SQ001 2000 预支差旅费 草稿", String.join(" ", field(kept, "jzid"), field(kept, "hyid"), field(kept, "jkr"),
				field(kept, "jzlx"), field(kept, "jzsy"), field(kept, "sqdh"), field(kept, "jkje"), field(kept, "jzsm"), field(kept, "zt")));
	}

	private static String field(JsonObject o, String name) {
		return o.get(name).getAsString();
	}

	@Test
	public void editShowsTheFormAndTheYearsTotalsAndKeepsItsBudget() {
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		borrows().get(0).getAsJsonObject().addProperty("nyear", year);
		for (JsonElement r : server.data.getAsJsonObject("approval").getAsJsonArray("reimbursements")) {
			r.getAsJsonObject().addProperty("nyear", year);
		}
		TravelAndApprovalAddBorrowActivity activity = open(edit());
		assertEquals("2000", text(activity.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)));
		assertEquals("北京出差，费用预算为：3000元", text(activity.findViewById(R.id.travelandapproval_addnewborrow_travelandbudget_tv)));
		waitUntil(() -> "¥720.0".equals(text(activity.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_all_price_layout))));
		assertEquals(1, pick(activity, R.id.travelandapproval_addnewborrow_borrowtype_tv, -1).getCheckedItemPosition());
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(1, pick(activity, R.id.travelandapproval_addnewborrow_borrowthing_tv, -1).getCheckedItemPosition());
		ShadowDialog.getLatestDialog().dismiss();

		type(activity, R.id.travelandapproval_addnewborrow_borrowmoney_edit, "3000.5");
		assertEquals("借款金额不能大于费用预算", press(activity, "存为草稿"));
		type(activity, R.id.travelandapproval_addnewborrow_borrowmoney_edit, "3000");
		press(activity, "存为草稿");
		waitUntil(activity::isFinishing);
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals(1, borrows().size());
		assertEquals("3000 99005 JZSY02", field(borrows().get(0).getAsJsonObject(), "jkje") + " " + field(borrows().get(0).getAsJsonObject(), "jzlx") + " "
				+ field(borrows().get(0).getAsJsonObject(), "jzsy"));
	}

	@Test
	public void sendForApprovalWithAChosenApproverReachesTheStandInAndReturns200() {
		TravelAndApprovalAddBorrowActivity activity = open(edit());
		press(activity, "直接送审");
		waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "送审") != null);
		Dialog send = ShadowDialog.getLatestDialog();
		find(send.getWindow().getDecorView(), "审批人：点击选择(不选按审批规则)").performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE, started.requestCode);
		CommonChooseApproverActivity picker = runPicked(started, CommonChooseApproverActivity.class);
		find(picker.findViewById(R.id.commonly_choose_topview), "确定").performClick();
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertNotNull(find(send.getWindow().getDecorView(), "审批人：李四"));

		find(send.getWindow().getDecorView(), "确定").performClick();
		waitUntil(activity::isFinishing);
		assertEquals(200, shadowOf(activity).getResultCode());
		JsonObject form = borrows().get(0).getAsJsonObject();
		assertEquals("待审批", field(form, "zt"));
		assertEquals("S1", field(form.getAsJsonArray("sprjh").get(0).getAsJsonObject(), "sprid"));
	}

	@Test
	public void applicationDetailGivesApplicantAndBudgetAndSendingOpensTheBorrowList() {
		Intent intent = new Intent().putExtra("MODEL", 2).putExtra("TravelAndApprovalApplyDeatilResponse",
				PraseUtils.parseJson("{sqr:'李四',sqdh:'SQ009',ccsy:'深圳出差',ysfy:'3000'}", TravelAndApprovalApplyDeatilResponse.class));
		TravelAndApprovalAddBorrowActivity activity = open(intent);
		assertEquals("李四", text(activity.findViewById(R.id.travelandapproval_addnewborrow_people_tv)));
		assertEquals("深圳出差，费用预算为：3000元", text(activity.findViewById(R.id.travelandapproval_addnewborrow_travelandbudget_tv)));
		pick(activity, R.id.travelandapproval_addnewborrow_borrowtype_tv, 1);
		pick(activity, R.id.travelandapproval_addnewborrow_borrowthing_tv, 0);
		type(activity, R.id.travelandapproval_addnewborrow_borrownote_edit, "深圳出差借款");
		type(activity, R.id.travelandapproval_addnewborrow_borrowmoney_edit, "3000.5");
		assertEquals("借款金额不能大于费用预算", press(activity, "直接送审"));
		type(activity, R.id.travelandapproval_addnewborrow_borrowmoney_edit, "3000");
		press(activity, "直接送审");
		waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "送审") != null);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitUntil(activity::isFinishing);
		assertEquals(TravelAndApprovalBorrowListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		JsonObject kept = borrows().get(1).getAsJsonObject();
		assertEquals("SQ009 99005 待审批", field(kept, "sqdh") + " " + field(kept, "jzlx") + " " + field(kept, "zt"));
	}

	@Test
	public void linksOpenTheAttachmentsTotalsApplicationManagerAndNewApplication() {
		TravelAndApprovalAddBorrowActivity activity = open(edit());
		assertTrue(activity.findViewById(R.id.travelandapproval_addnewborrow_borrownote_tv).isShown());
		activity.findViewById(R.id.travelandapproval_addnewborrow_borrownote_tv).performClick();
		Intent enclosure = shadowOf(activity).getNextStartedActivity();
		assertEquals(TravelAndApprovalEnclosureActivity.class.getName(), enclosure.getComponent().getClassName());
		assertEquals(1, enclosure.getIntExtra("tag", 0));
		assertEquals(1, ((java.util.List<?>) enclosure.getSerializableExtra("piclist")).size());
		activity.findViewById(R.id.travelandapproval_addnewborrow_applynum_manager_tv).performClick();
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("tag", 0));
		activity.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_all_layout).performClick();
		assertEquals(TravalAndApprovalBorrowReimbursementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.travelandapproval_addnewborrow_applynum_createapply_tv).performClick();
		assertEquals(TravelAndApprovalAddApplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}
}
