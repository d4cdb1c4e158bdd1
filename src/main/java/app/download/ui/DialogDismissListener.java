/*
 * Closes its MessageDialog on click. Codes 0, 1 and every other code take the same branch, so the
 * stored action has no effect on behavior.
 */
package app.download.ui;

import android.view.View;

import app.ui.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {

  public final MessageDialog dialog;
  public final int action;
  
  public DialogDismissListener(MessageDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
      case 1:
      default: {
        dialog.dismiss();
        break;
      }
    }
  }
}
