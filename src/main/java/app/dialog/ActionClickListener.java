/*
 * Opens ProfileFragment's picker with code 2 on a click, the same code StartDateSetListener passes
 * to updateDateButton.
 */
package app.dialog;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
   final ProfileFragment owner;

   ActionClickListener(ProfileFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      ProfileFragment.showPicker(this.owner, 2);
   }
}
