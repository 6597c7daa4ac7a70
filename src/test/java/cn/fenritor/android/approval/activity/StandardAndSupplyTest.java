package cn.fenritor.android.approval.activity;

import static cn.fenritor.android.approval.ApprovalTesting.find;
import static cn.fenritor.android.approval.ApprovalTesting.text;
import static cn.fenritor.android.approval.ApprovalTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.ApprovalTesting;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.vip.ui.atsl.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class StandardAndSupplyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		PlatformServer.stop();
	}

	@Before
	public void login() {
		ApprovalTesting.login();
		ApprovalCache.getInstance().supplyDetailResponse = null;
	}

	@Test
	public void standardsShowOneTabPerVehicleTypeEachWithItsStandards() {
		View pager = Robolectric.buildActivity(TravelAndApprovalSubsidystandardActivity.class).setup().get()
				.findViewById(R.id.subsidystandard_viewpager);
		waitUntil(() -> find(pager, "部级：头等舱") != null);
		ViewGroup tabs = (ViewGroup) find(pager, "飞机").getParent();
		assertEquals(3, tabs.getChildCount());
		assertEquals("火车", text(tabs.getChildAt(1)));
		assertNull(find(pager, "全部：三等舱"));
		find(pager, "轮船").performClick();
		waitUntil(() -> find(pager, "全部：三等舱") != null);
	}

	@Test
	public void standardsRefusedShowTheAnswersMessage() {
		CacheLoginMemberInfo.setVipMember(null);
		TravelAndApprovalSubsidystandardActivity activity = Robolectric.buildActivity(TravelAndApprovalSubsidystandardActivity.class).setup().get();
		View content = activity.findViewById(R.id.subsidystandard_contentlayout);
		waitUntil(() -> find(content, "请先登录") != null);
		assertTrue(find(content, "请先登录").isShown());
		assertFalse(activity.findViewById(R.id.subsidystandard_viewpager).isShown());
	}

	private static ActivityController<TravelAndApprovalSupplyDetailActivity> openSupply(String fybldh) {
		Intent intent = new Intent().putExtra("fybldh", fybldh);
		ActivityController<TravelAndApprovalSupplyDetailActivity> controller = Robolectric.buildActivity(TravelAndApprovalSupplyDetailActivity.class, intent).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
		return controller;
	}

	private static TextView rightButton(TravelAndApprovalSupplyDetailActivity activity) {
		return (TextView) ((ViewGroup) activity.findViewById(R.id.travelandapproval_supplydetail_topview)).getChildAt(2);
	}

	@Test
	public void editableRecordShowsItsFieldsAndItsEditButtonOpensTheSupplementScreen() {
		TravelAndApprovalSupplyDetailActivity activity = openSupply("FYBL001").get();
		assertEquals("此单据需要报销", text(activity.findViewById(R.id.travelandapproval_supplydetail_needsupply_title_tv)));
		assertEquals("2026年03月05日", text(activity.findViewById(R.id.travelandapproval_supplydetail_happendate_tv)));
		assertEquals("东方航空", text(activity.findViewById(R.id.travelandapproval_supplydetail_service_tv)));
		assertEquals("BX001", ApprovalCache.getInstance().supplyDetailResponse.getBxdh());
		assertEquals("修改", text(rightButton(activity)));
		rightButton(activity).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TravelAndApprovalAddSupplyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
		assertEquals("FYBL001", next.getStringExtra("fybldh"));
		assertTrue(activity.isFinishing());

		TravelAndApprovalSupplyDetailActivity fixed = openSupply("FYBL002").get();
		assertEquals("此单据不需要报销", text(fixed.findViewById(R.id.travelandapproval_supplydetail_needsupply_title_tv)));
		assertEquals("", text(rightButton(fixed)));
		rightButton(fixed).performClick();
		assertNull(shadowOf(fixed).getNextStartedActivity());
		assertFalse(fixed.isFinishing());
	}

	@Test
	public void unknownNumberChangesNothingAndIsAskedOnlyOnTheFirstResume() {
		ActivityController<TravelAndApprovalSupplyDetailActivity> controller = openSupply("FYBL999");
		TravelAndApprovalSupplyDetailActivity activity = controller.get();
		assertEquals("", text(activity.findViewById(R.id.travelandapproval_supplydetail_needsupply_title_tv)));
		assertEquals("", text(activity.findViewById(R.id.travelandapproval_supplydetail_type_tv)));
		assertFalse(rightButton(activity).isShown());
		assertNull(ApprovalCache.getInstance().supplyDetailResponse);
		Dialog progress = ShadowDialog.getLatestDialog();
		controller.pause().resume();
		assertSame(progress, ShadowDialog.getLatestDialog());
		find(activity.findViewById(R.id.travelandapproval_supplydetail_topview), "返回").performClick();
		assertTrue(activity.isFinishing());
	}
}
