/*
 * Opens ProfileFragment's picker with code 3 on a click, the same code EndDateSetListener passes
 * to updateDateButton.
 */
package app.dialog;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {
   final ProfileFragment owner;

   SecondActionClickListener(ProfileFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      ProfileFragment.showPicker(this.owner, 3);
   }
}
