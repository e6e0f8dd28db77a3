package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone billing service that the launcher asks to charge for a product. No money
 * moves here: every request is recorded, printed and answered unpaid, unless a test's own call to
 * {@link #answerPaid(boolean)} asks for a paid answer.
 */
public class Billing {

	/** The answer to one request. */
	public interface Callback {
		void onResult(boolean paid);
	}

	/** The product aliases asked for, in order. */
	public static final List<String> requests = new ArrayList<String>();

	private static boolean paid = false;

	/** For tests only: whether the next requests are answered paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void pay(String alias, String price, String title, Callback callback) {
		requests.add(alias);
		System.out.println("Billing pay " + alias + " " + price + " " + title + ": " + (paid ? "paid" : "unpaid"));
		callback.onResult(paid);
	}
}
