/*
 * Robolectric tests for the borrow-request form, the subsidy standards screen and the supplement
 * detail screen, run against a PlatformServer whose JSON data the tests read and edit. Before each
 * test the server is started, a member signs in and, when ApprovalCache has no borrow reasons,
 * base data is loaded and awaited. Screens are driven by tapping views found through helper
 * lookups, and picker activities are run by hand with their results fed back to the form. Checks
 * compare space-joined strings of screen texts or of the forms kept in server.data.
 */
package cn.fenritor.android.approval.activity;

import static cn.fenritor.android.approval.ApprovalTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.CommonChooseApproverActivity;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.vip.ui.atsl.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class TravelAndApprovalTest {

	private PlatformServer						server;
	private TravelAndApprovalAddBorrowActivity	a;

	@Before
	public void start() throws Exception {
		server = PlatformServer.start();
		login();
		// Base data is fetched only when the cache has no jzsy entries; waitUntil idles the main
		// looper until the callback has filled them.
		if (ApprovalCache.getInstance().jzsy.isEmpty()) {
			TaveAndapprovalBaseDataLogic.getBaseData(RuntimeEnvironment.getApplication());
			waitUntil(() -> !ApprovalCache.getInstance().jzsy.isEmpty());
		}
	}

	@AfterClass
	public static void stop() {
		// This runs once for the whole class, although start calls PlatformServer.start before
		// every test.
		PlatformServer.stop();
	}

	/** The borrow form kept at index i, as "field field ..." of the names given. */
	private String kept(int i, String... names) {
		JsonArray borrows = server.data.getAsJsonObject("approval").getAsJsonArray("borrows");
		// A negative index counts from the end, so -1 is the form kept last. Values are joined
		// with single spaces; for example, jzid and zt give "JZ0001 待审批".
		JsonObject form = borrows.get(i < 0 ? borrows.size() + i : i).getAsJsonObject();
		StringBuilder s = new StringBuilder();
		for (String name : names) {
			s.append(s.length() == 0 ? "" : " ").append(form.get(name).getAsString());
		}
		return s.toString();
	}

	private void open(Intent intent) {
		a = Robolectric.buildActivity(TravelAndApprovalAddBorrowActivity.class, intent).setup().get();
	}

	private void openEdit() {
		open(new Intent().putExtra("isEdit", true).putExtra("listinfos", PraseUtils.parseJson("{jzid:'JZ0001',jkr:'CLK1001',jkrxm:'张三',jkje:'2000',"
				+ "sqdh:'SQ001',jzlx:'99005',jzlxmc:'日常费用',jzsy:'JZSY02',jzsymc:'会议借款',jzsm:'借款',clsx:'北京出差',fyys:'3000',fjjh:[{fjmc:'发票.jpg'}]}",
				TravelAndApprovalBorrowDetailResponse.class)));
	}

	/** The form's view named travelandapproval_addnewborrow_ + name. */
	private View v(String name) {
		// Resolves the id by name at run time, so v("people_tv") finds
		// travelandapproval_addnewborrow_people_tv.
		return a.findViewById(a.getResources().getIdentifier("travelandapproval_addnewborrow_" + name, "id", a.getPackageName()));
	}

	private void set(String name, String text) {
		((EditText) v(name)).setText(text);
	}

	/** Taps the view, then the item at position (none when -1) of the bottom list dialog it opens. */
	private ListView pick(String name, int position) {
		v(name).performClick();
		// The list is searched in the window of the most recent dialog, so the tap must have
		// opened a dialog.
		ListView list = first(dialog(), ListView.class, null);
		if (position >= 0) {
			shadowOf(list).performItemClick(position);
		}
		return list;
	}

	private String press(String button) {
		find(v("bottom_layout"), button).performClick();
		// Returns the latest toast text, which is the validation message when the form refuses to
		// save. If no new toast appears, an earlier one is returned again.
		return ShadowToast.getTextOfLatestToast();
	}

	private static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Starts the picker the form asked for, as the system would, and taps its first row. */
	private static <T extends Activity> T runPicker(IntentForResult started, Class<T> type) {
		// Checks that the form started the expected picker class before building that picker from
		// the same intent.
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		T picker = Robolectric.buildActivity(type, started.intent).setup().get();
		ListView list = picker.findViewById(R.id.commonly_choose_listview);
		// Waits until the picker's list has an adapter before tapping row 0.
		waitUntil(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(0);
		return picker;
	}

	private static String name(Intent intent) {
		// Keeps only the simple class name, dropping everything up to the last dot.
		return intent.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	private String startedName() {
		// getNextStartedActivity consumes the intent, so each call checks the next activity
		// started.
		return name(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void standardsShowTheAnswersMessageWhenRefusedElseOneTabPerVehicleTypeWithItsStandards() {
		// With no member signed in, the screen is expected to show the sign-in prompt in its
		// content and keep the pager hidden.
		CacheLoginMemberInfo.setVipMember(null);
		View content = Robolectric.buildActivity(TravelAndApprovalSubsidystandardActivity.class).setup().get().findViewById(R.id.subsidystandard_contentlayout);
		waitUntil(() -> find(content, "请先登录") != null);
		assertFalse(content.findViewById(R.id.subsidystandard_viewpager).isShown());

		login();
		View pager = Robolectric.buildActivity(TravelAndApprovalSubsidystandardActivity.class).setup().get().findViewById(R.id.subsidystandard_viewpager);
		waitUntil(() -> find(pager, "部级：头等舱") != null);
		ViewGroup tabs = (ViewGroup) find(pager, "飞机").getParent();
		// Three tabs are expected, with 火车 second; the 轮船 standards appear only after that tab is
		// tapped.
		assertEquals("3 火车", tabs.getChildCount() + " " + text(tabs.getChildAt(1)));
		assertNull(find(pager, "全部：三等舱"));
		find(pager, "轮船").performClick();
		waitUntil(() -> find(pager, "全部：三等舱") != null);
	}

	private static ActivityController<TravelAndApprovalSupplyDetailActivity> supply(String fybldh) {
		ActivityController<TravelAndApprovalSupplyDetailActivity> c = Robolectric.buildActivity(TravelAndApprovalSupplyDetailActivity.class,
				new Intent().putExtra("fybldh", fybldh)).setup();
		// The latest dialog right after setup is taken as the loading dialog, and the helper
		// returns once it has closed.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
		return c;
	}

	/** The supplement screen's text named travelandapproval_supplydetail_ + name, and its top view's right button for "right". */
	private static String s(Activity d, String name) {
		if (name.equals("right")) {
			// The right button is taken to be the top view's third child; null means it is not
			// shown.
			View right = ((ViewGroup) d.findViewById(R.id.travelandapproval_supplydetail_topview)).getChildAt(2);
			return right.isShown() ? text(right) : null;
		}
		return text(d.findViewById(d.getResources().getIdentifier("travelandapproval_supplydetail_" + name, "id", d.getPackageName())));
	}

	@Test
	public void supplementShowsItsFieldsAndOnlyAnEditableOneOpensTheSupplementScreen() {
		Activity d = supply("FYBL001").get();
		// FYBL001 needs reimbursement and can be edited, so the right button reads 修改 and its
		// detail is cached with bxdh BX001.
		assertEquals("此单据需要报销 2026年03月05日 东方航空 修改", s(d, "needsupply_title_tv") + " " + s(d, "happendate_tv") + " " + s(d, "service_tv") + " " + s(d, "right"));
		assertEquals("BX001", ApprovalCache.getInstance().supplyDetailResponse.getBxdh());
		find(d.findViewById(R.id.travelandapproval_supplydetail_topview), "修改").performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		// The supplement screen opens with type 2 and the same fybldh, and this detail screen
		// finishes.
		assertEquals("TravelAndApprovalAddSupplyActivity 2 FYBL001", name(next) + " " + next.getIntExtra("type", 0) + " " + next.getStringExtra("fybldh"));
		assertTrue(d.isFinishing());

		d = supply("FYBL002").get();
		// FYBL002 needs no reimbursement and shows no right button; tapping that child anyway
		// starts nothing and leaves the screen open.
		assertEquals("此单据不需要报销 null", s(d, "needsupply_title_tv") + " " + s(d, "right"));
		((ViewGroup) d.findViewById(R.id.travelandapproval_supplydetail_topview)).getChildAt(2).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());
		assertFalse(d.isFinishing());
		// a reply without the flag shows the needed text
		server.data.getAsJsonObject("approval").getAsJsonArray("supplies").get(0).getAsJsonObject().remove("sfxybx");
		assertEquals("此单据需要报销", s(supply("FYBL001").get(), "needsupply_title_tv"));
	}

	@Test
	public void unknownSupplementChangesNothingIsAskedOnlyOnTheFirstResumeAndBackCloses() {
		// The cache is cleared first so the test can see that an unknown number leaves it empty.
		ApprovalCache.getInstance().supplyDetailResponse = null;
		ActivityController<TravelAndApprovalSupplyDetailActivity> c = supply("FYBL999");
		Activity d = c.get();
		assertEquals(" ", s(d, "needsupply_title_tv") + " " + s(d, "type_tv"));
		assertNull(s(d, "right"));
		assertNull(ApprovalCache.getInstance().supplyDetailResponse);
		Dialog progress = ShadowDialog.getLatestDialog();
		// Pausing and resuming must not show a new dialog, so the detail is requested only on the
		// first resume.
		c.pause().resume();
		assertSame(progress, ShadowDialog.getLatestDialog());
		find(d.findViewById(R.id.travelandapproval_supplydetail_topview), "返回").performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void newFormRefusesMissingFieldsInOrderThenPickedFilledAndSavedAsDraftReachesTheStandIn() {
		// Each save attempt is refused with the first missing field in form order: type, reason,
		// amount, then note.
		open(new Intent());
		assertEquals("张三", text(v("people_tv")));
		assertEquals("请选择借支类型", press("存为草稿"));
		pick("borrowtype_tv", 0);
		assertEquals("请选择借支事由", press("存为草稿"));
		pick("borrowthing_tv", 1);
		assertEquals("会议借款", text(v("borrowthing_tv")));
		assertEquals("请填写借款金额", press("存为草稿"));
		set("borrowmoney_edit", "2000");
		assertEquals("请填写借支说明", press("存为草稿"));
		set("borrownote_edit", "预支差旅费");

		v("applynum_tv").performClick();
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// 102 is the request code the form uses for the application number picker.
		assertEquals(102, started.requestCode);
		EnterpriseExamineNumbersActivity picker = runPicker(started, EnterpriseExamineNumbersActivity.class);
		assertEquals(1, ((ListView) picker.findViewById(R.id.commonly_choose_listview)).getCount());
		// The picker's result is delivered to the form by hand, as the system would after the
		// picker finishes.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("SQ001", text(v("applynum_tv")));
		// The chosen application fills its trip description and budget into a single line.
		assertEquals("北京出差，费用预算为：3000元", text(v("travelandbudget_tv")));

		press("存为草稿");
		waitUntil(a::isFinishing);
		assertEquals(200, shadowOf(a).getResultCode());
		// The new form gets the next id JZ0002 and is kept last, with member ids from login and zt
		// 草稿. Type 99003 is the one picked at position 0.
		assertEquals("JZ0002 HY1001 CLK1001 99003 JZSY02 SQ001 2000 预支差旅费 草稿", kept(-1, "jzid", "hyid", "jkr", "jzlx", "jzsy", "sqdh", "jkje", "jzsm", "zt"));
	}

	@Test
	public void editShowsTheFormTotalsAndLinksAndKeepsItsBudget() {
		// The first kept borrow and reimbursement are stamped with the current year before the
		// form opens, and the test then expects the total line to read ¥720.0.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		JsonObject approval = server.data.getAsJsonObject("approval");
		approval.getAsJsonArray("borrows").get(0).getAsJsonObject().addProperty("nyear", year);
		approval.getAsJsonArray("reimbursements").get(0).getAsJsonObject().addProperty("nyear", year);
		openEdit();
		assertEquals("2000", text(v("borrowmoney_edit")));
		assertEquals("北京出差，费用预算为：3000元", text(v("travelandbudget_tv")));
		waitUntil(() -> "¥720.0".equals(text(v("borrowmoney_all_price_layout"))));
		// Opening each picker without choosing shows the edited form's saved type and reason
		// checked at position 1.
		assertEquals(1, pick("borrowtype_tv", -1).getCheckedItemPosition());
		assertEquals(1, pick("borrowthing_tv", -1).getCheckedItemPosition());
		assertTrue(v("borrownote_tv").isShown());
		v("borrownote_tv").performClick();
		Intent enclosure = shadowOf(a).peekNextStartedActivity();
		// The attachment screen gets tag 1 and the single attachment from fjjh.
		assertEquals("TravelAndApprovalEnclosureActivity 1 1", startedName() + " " + enclosure.getIntExtra("tag", 0) + " " + ((List<?>) enclosure.getSerializableExtra("piclist")).size());
		v("applynum_manager_tv").performClick();
		// peekNextStartedActivity leaves the intent queued, so startedName on the next line reads
		// the same one.
		assertEquals(1, shadowOf(a).peekNextStartedActivity().getIntExtra("tag", 0));
		assertEquals("TravelAndApprovalProcessActivity", startedName());
		v("borrowmoney_all_layout").performClick();
		assertEquals("TravalAndApprovalBorrowReimbursementActivity", startedName());
		v("applynum_createapply_tv").performClick();
		assertEquals("TravelAndApprovalAddApplyActivity", startedName());

		set("borrowmoney_edit", ".");
		// A lone dot is refused as an amount, and 3000.5 exceeds the 3000 budget; exactly 3000
		// passes.
		assertEquals("请填写正确的借款金额", press("存为草稿"));
		set("borrowmoney_edit", "3000.5");
		assertEquals("借款金额不能大于费用预算", press("存为草稿"));
		set("borrowmoney_edit", "3000");
		press("存为草稿");
		waitUntil(a::isFinishing);
		assertEquals(200, shadowOf(a).getResultCode());
		// Editing keeps the id JZ0001 and the original type and reason; only the amount changes,
		// to 3000.
		assertEquals("JZ0001 3000 99005 JZSY02", kept(-1, "jzid", "jkje", "jzlx", "jzsy"));
	}

	@Test
	public void sendForApprovalWithAChosenApproverReachesTheStandInAndReturns200() {
		openEdit();
		press("直接送审");
		// Sending opens a confirmation dialog titled 送审, and the test waits for it before reading
		// its views.
		waitUntil(() -> find(dialog(), "送审") != null);
		View send = dialog();
		find(send, "审批人：点击选择(不选按审批规则)").performClick();
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE, started.requestCode);
		CommonChooseApproverActivity picker = runPicker(started, CommonChooseApproverActivity.class);
		find(picker.findViewById(R.id.commonly_choose_topview), "确定").performClick();
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// The chosen approver's name replaces the placeholder line in the send dialog, which is
		// still open.
		assertTrue(find(send, "审批人：李四").isShown());

		find(send, "确定").performClick();
		waitUntil(a::isFinishing);
		assertEquals(200, shadowOf(a).getResultCode());
		assertEquals("JZ0001 待审批", kept(0, "jzid", "zt"));
		// The approver's id and name are checked in the server's stored JSON text.
		assertTrue(server.data.toString().contains("\"sprjh\":[{\"sprid\":\"S1\",\"sprxm\":\"李四\"}]"));
	}

	@Test
	public void applicationDetailGivesApplicantAndBudgetAndSendingOpensTheBorrowList() {
		// When opened with MODEL 2 and an application detail, the form shows that applicant and
		// that budget instead of the signed-in member.
		open(new Intent().putExtra("MODEL", 2).putExtra("TravelAndApprovalApplyDeatilResponse",
				PraseUtils.parseJson("{sqr:'李四',sqdh:'SQ009',ccsy:'深圳出差',ysfy:'3000'}", TravelAndApprovalApplyDeatilResponse.class)));
		assertEquals("李四", text(v("people_tv")));
		assertEquals("深圳出差，费用预算为：3000元", text(v("travelandbudget_tv")));
		pick("borrowtype_tv", 1);
		pick("borrowthing_tv", 0);
		set("borrownote_edit", "深圳出差借款");
		set("borrowmoney_edit", "3000.5");
		// The budget check also applies when sending directly.
		assertEquals("借款金额不能大于费用预算", press("直接送审"));
		set("borrowmoney_edit", "3000");
		press("直接送审");
		waitUntil(() -> find(dialog(), "送审") != null);
		find(dialog(), "确定").performClick();
		waitUntil(a::isFinishing);
		// After sending, the form opens the borrow list rather than only returning a result.
		assertEquals("TravelAndApprovalBorrowListActivity", startedName());
		// The kept form links SQ009 and type 99005, the type picked at position 1.
		assertEquals("SQ009 99005 待审批", kept(-1, "sqdh", "jzlx", "zt"));
	}
}
