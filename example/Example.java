/*
 * Runs one game session against MeldaTix under Robolectric while LoginServer is up. The activity
 * is built and handed to LoginServer, then set up, which creates the platform. Sign-in types the
 * account into the latest AlertDialog, presses its positive button and polls the main looper until
 * the login Printer is answered. The role report, the payment and the pause then go to the same
 * platform, and the finally block stops the server even if a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.sdk.MeldaTix;

import java.util.HashMap;

import loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, run under Robolectric as the Android host: signs in with -Daccount, reports a
 * created role named -Drole and pays once -Dprice, printing each result. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/** The game's activity: creates the platform and forwards onResume and onPause to it. */
	public static class GameActivity extends Activity {
		/**
		 * Null until onCreate runs; run reads it only after setup().
		 */
		MeldaTix platform;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			platform = new MeldaTix(this, new InitBean(), new Printer("init"));
		}

		@Override
		protected void onResume() {
			super.onResume();
			platform.onResume();
		}

		@Override
		protected void onPause() {
			// The platform hears of the pause before the activity's own onPause, the reverse of
			// onResume's order.
			platform.onPause();
			super.onPause();
		}
	}

	static class Printer implements SQResultListener {
		private final String what;
		/**
		 * Set by either callback; the login wait loop in run polls it.
		 */
		boolean answered;

		Printer(String what) {
			this.what = what;
		}

		@Override
		public void onSuccess(Bundle bundle) {
			answered = true;
			StringBuilder fields = new StringBuilder();
			for (String key : bundle.keySet()) {
				// Each key is printed with its value, e.g. " uname=alice", in the order of the
				// Bundle's key set.
				fields.append(' ').append(key).append('=').append(bundle.get(key));
			}
			System.out.println(what + ": success" + fields);
		}

		@Override
		public void onFailture(int code, String msg) {
			answered = true;
			System.out.println(what + ": failure " + code + " " + msg);
		}
	}

	@Test
	public void run() throws Exception {
		// Sends android.util.Log calls made during the run to standard output, so they print
		// alongside the results.
		ShadowLog.stream = System.out;
		String account = System.getProperty("account", "player1");
		String roleName = System.getProperty("role", "Knight");
		float price = Float.parseFloat(System.getProperty("price", "6"));

		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		LoginServer server = LoginServer.start(controller.get());
		try {
			// setup() runs create, start and resume, so onCreate builds the platform and onResume
			// is forwarded to it.
			GameActivity game = controller.setup().get();

			Printer login = new Printer("login");
			game.platform.login(game, login);
			// Null if login opened no dialog, and the cast below then throws.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(account);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// At most 250 rounds of 20 ms, about 5 s. Idling runs tasks posted to the main looper,
			// such as a request's callback. A timeout is not an error, and the run goes on.
			for (int i = 0; i < 250 && !login.answered; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}

			HashMap<String, String> role = new HashMap<String, String>();
			role.put("roleCTime", String.valueOf(System.currentTimeMillis() / 1000));
			role.put("roleId", "1");
			role.put("roleName", roleName);
			role.put("roleLevel", "1");
			role.put("serverId", "1");
			role.put("serverName", "S1");
			game.platform.creatRoleInfo(role);

			game.platform.pay(game, "1", "Gems", "Gems", "1", "S1", "", "1", roleName, 1, price, 1, "gems",
					"{\"pparam\":{\"payNotifyUrl\":\"http://localhost/notify\"}}",
					new Printer("pay"));
			controller.pause();
		} finally {
			server.stop();
		}
	}
}
