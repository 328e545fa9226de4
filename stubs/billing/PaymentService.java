package billing;

/**
 * Stand-in for the payment services (Alipay and WeChat Pay) that the app's pay clients hand an
 * order to. The services can't be had here: every payment answers unpaid. Only a test's own call
 * to {@link #setAnswersPaid} may make it answer paid.
 */
public final class PaymentService {
	private static volatile boolean answersPaid;

	private PaymentService() {
	}

	/** True when the order was paid. */
	public static boolean pay(String way, String orderNo, String subject, String body, String price, String notifyUrl) {
		System.out.println("[PaymentService] " + way + " " + orderNo + " " + price + ": " + (answersPaid ? "paid" : "unpaid"));
		return answersPaid;
	}

	/** For tests only. */
	public static void setAnswersPaid(boolean paid) {
		answersPaid = paid;
	}
}
