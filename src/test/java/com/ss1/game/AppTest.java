package com.ss1.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSDK;

import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMExtDataListenerImpl;
import com.torberio.game.proxy.XMUserManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String ROLE = "{\"_id\":\"enterServer\",\"roleId\":7,\"roleLevel\":3,\"roleName\":\"Ann\",\"zoneId\":2,\"zoneName\":\"S2\"}";

	/** Each test starts the app anew: the singletons keep their state across tests otherwise. */
	@Before
	public void freshSingletons() throws Exception {
		// Reflection clears each class's private static instance field, so the next getInstance or
		// defaultSDK builds a new object. A class without that field fails every test in setup.
		for (Class<?> c : new Class<?>[] { XMActivityStubImpl.class, XMUserManagerImpl.class, UCGameSDK.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	private static ActivityController<MainActivity> launch(Intent intent) {
		// setup() runs create, start and resume, so onCreate's login call has already happened on
		// return.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	private static void idle(long ms) {
		// idleFor moves the paused main looper's clock forward and runs the tasks due by then, so
		// delayed posts run without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The launcher after its first resume and the 1000 ms before init. */
	private static MainActivity started() {
		MainActivity activity = launch(null).get();
		idle(1000);
		return activity;
	}

	/** The launcher has no layout: the UC float button is the content's only view. */
	private static View floatButton(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	private static void assertShownAt(View button, float x, float y) {
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(x, button.getX(), 0);
		assertEquals(y, button.getY(), 0);
	}

	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only an exact match of the whole message counts, not a prefix.
			if (item.msg.equals(msg)) return true;
		}
		return false;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling for zero time runs tasks already queued, such as ones the click posted.
		idle(0);
	}

	/** Clicks the button of the latest dialog that reads text. */
	private static void click(String text) {
		ArrayList<View> found = new ArrayList<>();
		// Searches only the latest dialog's views by their shown text, and clicks just the Buttons
		// among them, so no view ids are needed.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button) view.performClick();
		}
		idle(0);
	}

	@Test
	public void startLogsInOnceInitHasRunAndShowsTheFloatButton() {
		MainActivity activity = launch(null).get();
		// At 900 ms init has not fired yet, so there is no sid and no button; the next 100 ms
		// crosses the 1000 ms mark.
		idle(900);
		assertNull(UCGameSDK.defaultSDK().getSid());
		assertNull(floatButton(activity));

		idle(100);
		String sid = UCGameSDK.defaultSDK().getSid();
		assertNotNull(sid);
		assertTrue(logged("XM", "onLoginSuccess " + sid));
		// floatLocation=3 in the shipped config
		assertShownAt(floatButton(activity), 0, 100);
	}

	@Test
	public void floatButtonClickLogsOutThenLogsInAgain() {
		MainActivity activity = started();
		floatButton(activity).performClick();
		assertTrue(XMActivityStubImpl.getInstance().switchStutas);
		assertTrue(logged("XM", "onLogout"));
		assertNull(UCGameSDK.defaultSDK().getSid());

		floatButton(activity).performClick();
		String sid = UCGameSDK.defaultSDK().getSid();
		assertNotNull(sid);
		assertTrue(logged("XM", "onLoginSuccess " + sid));
		assertTrue(XMActivityStubImpl.getInstance().switchStutas);
	}

	@Test
	public void eachActivityGetsItsOwnFloatButtonWhileItLives() {
		MainActivity first = started();
		// create() alone is enough for the second activity to get its own button, without start or
		// resume.
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).create();
		View button = floatButton(second.get());
		assertNotNull(button);
		assertNotEquals(floatButton(first), button);

		// Hiding the button at 0,0 first shows that resuming the activity puts it back at the
		// configured place.
		UCGameSDK.defaultSDK().showFloatButton(second.get(), 0, 0, false);
		second.start().resume();
		assertShownAt(button, 0, 100);

		second.pause().stop().destroy();
		assertNull(floatButton(second.get()));
		assertNotNull(floatButton(first));
	}

	@Test
	public void enterServerRoleIsSentToUc() {
		launch(new Intent().putExtra("ext", ROLE));
		idle(1000);
		assertTrue(logged("UCGameSDK", "notifyZone S2,7,Ann"));
		assertTrue(logged("UCGameSDK", "submitExtendData loginGameRole {\"roleId\":7,\"roleName\":\"Ann\",\"roleLevel\":3,\"zoneId\":2,\"zoneName\":\"S2\"}"));
	}

	@Test
	public void otherOrMalformedExtSendsNothing() {
		MainActivity activity = started();
		new XMExtDataListenerImpl().setExtData(activity, ROLE.replace("enterServer", "levelUp"));
		// A role whose _id is not enterServer, and an unterminated JSON string, must each send
		// nothing.
		new XMExtDataListenerImpl().setExtData(activity, "{\"_id\":\"enterServer\"");
		assertTrue(ShadowLog.getLogsForTag("UCGameSDK").isEmpty());
	}

	@Test
	public void backKeyExitsThroughTheUcScreenAndBothExitDialogs() {
		MainActivity activity = started();
		activity.onBackPressed();
		click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.GONE, floatButton(activity).getVisibility());
		click("退出游戏");
		assertFalse(activity.isFinishing());
		// Finishing waits for this second confirmation; the first dialog's button alone leaves the
		// activity running.
		click("确认");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitCancelShowsTheFloatButtonAgainAndContinueStays() {
		MainActivity activity = started();
		activity.onBackPressed();
		click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		click("退出游戏");
		click("取消");
		assertShownAt(floatButton(activity), 0, 100);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		Dialog uc = ShadowDialog.getLatestDialog();
		click((AlertDialog) uc, AlertDialog.BUTTON_NEGATIVE);
		// Continue on the UC screen opens no further dialog, so the latest dialog is still the UC
		// one.
		assertSame(uc, ShadowDialog.getLatestDialog());
		assertFalse(activity.isFinishing());
	}
}
