package com.valrovan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovan.Backend;

import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against the stand-in backend and prints each screen shown. */
public class Launcher {

	public static void main(String[] args) throws Exception {
		final boolean[] failed = new boolean[1];
		RunNotifier notifier = new RunNotifier();
		notifier.addListener(new RunListener() {
			@Override
			public void testFailure(Failure failure) {
				failed[0] = true;
				System.out.println("FAILED: " + failure.getTrace());
			}
		});
		new RobolectricTestRunner(Body.class).run(notifier);
		System.exit(failed[0] ? 1 : 0);
	}

	/** The run, inside Robolectric's sandbox. */
	public static class Body {
		@org.junit.Test
		public void run() throws Exception {
			System.out.println("stand-in backend: " + Backend.start().baseUrl());
			Application app = RuntimeEnvironment.getApplication();
			System.out.println("application: " + app.getClass().getName());

			// The launcher activity, as Android finds it: through the manifest's MAIN/LAUNCHER filter.
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
			launch.setClassName(app, info.activityInfo.name);
			Activity splash = show(launch);

			// The splash's timer fires after 2 s on its own thread and posts the jump to the main looper.
			Activity game = show(next(splash, 10000));
			TextView status = (TextView) ((ViewGroup) content(game).getChildAt(0)).getChildAt(0);
			long end = System.currentTimeMillis() + 15000;
			while ("init...".equals(status.getText().toString()) && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			print(game);

			// Then the first login screen: the one init opened, or the one the Login button opens.
			Intent login = next(game, 500);
			if (login == null) {
				System.out.println("(pressing Login)");
				click(content(game), "Login");
				login = next(game, 10000);
			}
			if (login != null) {
				show(login);
			} else {
				System.out.println("(no login screen started)");
			}
		}

		/** Idles the main looper until the activity starts another one, or the time is up (null). */
		private static Intent next(Activity from, long millis) throws InterruptedException {
			long end = System.currentTimeMillis() + millis;
			do {
				shadowOf(Looper.getMainLooper()).idle();
				Intent intent = shadowOf(from).getNextStartedActivity();
				if (intent != null) {
					return intent;
				}
				Thread.sleep(20);
			} while (System.currentTimeMillis() < end);
			return null;
		}

		private static Activity show(Intent intent) throws ClassNotFoundException {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			print(activity);
			return activity;
		}

		private static void print(Activity activity) {
			StringBuilder sb = new StringBuilder();
			texts(content(activity), sb);
			System.out.println("screen " + activity.getClass().getSimpleName() + ":" + sb);
		}

		private static ViewGroup content(Activity activity) {
			return (ViewGroup) activity.findViewById(android.R.id.content);
		}

		/** The visible texts (and images) of the view tree, in order. */
		private static void texts(View view, StringBuilder sb) {
			if (!view.isShown()) {
				return;
			}
			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				// an empty field shows its hint, as <hint>
				String text = tv.getText().length() > 0 ? "\"" + tv.getText() + "\""
						: tv.getHint() != null ? "<" + tv.getHint() + ">" : "";
				if (text.length() > 0) {
					sb.append(view instanceof Button ? " [" + text.replace("\"", "") + "]" : " " + text);
				}
			} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
				sb.append(" (image)");
			} else if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts(((ViewGroup) view).getChildAt(i), sb);
				}
			}
		}

		private static void click(View view, String text) {
			if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
				view.performClick();
			} else if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					click(((ViewGroup) view).getChildAt(i), text);
				}
			}
		}
	}
}
