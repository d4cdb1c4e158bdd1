package app.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.D1_2;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import common.ToastUtils;
import events.DownloadEventReporter;
import app.functions.ConsumerCallback;
import functions.Converter;
import registry.Database;
import registry.Mapper;

/**
 * One object serves three single-method callbacks. Each override casts its argument, so an
 * argument of the wrong type throws ClassCastException.
 */
public final class ReportHelper implements ConsumerCallback, Mapper, Converter {

  /** Returns the number of decimal digits of {@code value} plus {@code extra}. */
  public static int digitsPlus(int value, int extra) {
    // The minus sign counts as a digit, so digitsPlus(-42, 1) is 4.
    return String.valueOf(value).length() + extra;
  }

  public static int sizePlus(int value, int extra, int more) {
    return D1_2.q(value) + extra + more;
  }

  public static int sum(int first, int second, int third, int fourth) {
    // Plain int addition; a sum above Integer.MAX_VALUE wraps to a negative value.
    return first + second + third + fourth;
  }

  /** Appends the recycler view's exception label and returns the built text. */
  public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
    builder.append(view.exceptionLabel());
    return builder.toString();
  }

  /**
   * Shows the message of the given throwable.
   *
   * @param error the throwable
   */
  @Override
  public void accept(Object error) {
    // The argument must be a Throwable. Its message may be null.
    ToastUtils.showError(((Throwable) error).getMessage());
  }

  @Override
  public Object apply(Object v) {
    // The argument must be a DownloadEventReporter.Entry.
    return ((DownloadEventReporter.Entry) v).value;
  }

  @Override
  public Object create(Database database) {
    return FirebaseInstallationsRegistrar.a(database);
  }
}
