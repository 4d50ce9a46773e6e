/*
 * Writes clicks into the state of the owning fragment. In mode 0 it copies the text of a
 * ProfileFragment's gender toggle into that fragment's gender field. Otherwise it maps each of 27
 * check box ids to one slot of a RecordFragment's checkStates array, writing 'Y' when the box is
 * checked and 'N' when it is not. RecordFragment creates one instance with mode 1 and attaches it
 * to all its check boxes, so the slot for each id must match the checkBoxes index RecordFragment
 * uses for that id.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import tk.lanvavo.logicu.R;

/**
 * Holds no state of its own besides mode and owner; each result is written into the owner's
 * fields.
 */
final class CheckBoxClickListener implements View.OnClickListener {
   /**
    * Fixed at construction and selects the type owner is cast to, so a mode that does not fit the
    * owner throws ClassCastException on the first click.
    */
   public final int mode;
   /**
    * Typed as Fragment so one class can serve both fragment types; each branch casts it back.
    */
   final Fragment owner;

   // mode 0 serves a ProfileFragment, any other mode the check boxes of a RecordFragment
   @Override
   public final void onClick(View v) {
      // Mode 0 is the only special value; 1 or any other number takes the check box branch.
      switch(this.mode) {
      case 0:
         ProfileFragment fragment = (ProfileFragment)this.owner;
         // Stores the toggle's displayed text as a string rather than a boolean, so gender holds
         // whatever label the toggle shows when the click is handled.
         fragment.gender = fragment.genderToggle.getText().toString();
         break;
      default:
         // The cast assumes this branch is attached only to CheckBox views; an id that matches no
         // case leaves checkStates unchanged.
         CheckBox checkBox = (CheckBox)v;
         switch(checkBox.getId()) {
         // isChecked already shows the state after the click, and checkStates must already hold 27
         // entries.
         case R.id.organ_support_00:
            // Example: checking organ_support_00 sets checkStates[0] to 'Y', and unchecking it
            // again sets 'N', so the slot follows the box on each click.
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[0] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[0] = 'N';
            }
            break;
         // The cases are not in index order, but each one writes the slot whose number matches its
         // id's two-digit suffix, so organ_support_09 writes index 9.
         case R.id.organ_support_09:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[9] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[9] = 'N';
            }
            break;
         case R.id.organ_support_10:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[10] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[10] = 'N';
            }
            break;
         case R.id.organ_support_11:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[11] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[11] = 'N';
            }
            break;
         case R.id.organ_support_12:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[12] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[12] = 'N';
            }
            break;
         case R.id.organ_support_13:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[13] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[13] = 'N';
            }
            break;
         case R.id.organ_support_14:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[14] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[14] = 'N';
            }
            break;
         case R.id.organ_support_15:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[15] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[15] = 'N';
            }
            break;
         case R.id.organ_support_16:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[16] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[16] = 'N';
            }
            break;
         case R.id.organ_support_17:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[17] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[17] = 'N';
            }
            break;
         case R.id.organ_support_18:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[18] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[18] = 'N';
            }
            break;
         // organ_support_01 sits between 18 and 19 here but still writes index 1; the order of
         // cases has no effect on the result.
         case R.id.organ_support_01:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[1] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[1] = 'N';
            }
            break;
         case R.id.organ_support_19:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[19] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[19] = 'N';
            }
            break;
         case R.id.organ_support_20:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[20] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[20] = 'N';
            }
            break;
         case R.id.organ_support_21:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[21] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[21] = 'N';
            }
            break;
         case R.id.organ_support_22:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[22] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[22] = 'N';
            }
            break;
         case R.id.organ_support_23:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[23] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[23] = 'N';
            }
            break;
         case R.id.organ_support_24:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[24] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[24] = 'N';
            }
            break;
         case R.id.organ_support_25:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[25] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[25] = 'N';
            }
            break;
         // Index 26 is the highest slot written, which is why RecordFragment sizes checkStates at
         // 27, either through resetCheckStates or by accepting only 27-character loaded flags.
         case R.id.organ_support_26:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[26] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[26] = 'N';
            }
            break;
         // Ids 02 through 08 follow 26 in this switch; the cases can be reordered without harm as
         // long as each id keeps its index.
         case R.id.organ_support_02:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[2] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[2] = 'N';
            }
            break;
         case R.id.organ_support_03:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[3] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[3] = 'N';
            }
            break;
         case R.id.organ_support_04:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[4] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[4] = 'N';
            }
            break;
         case R.id.organ_support_05:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[5] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[5] = 'N';
            }
            break;
         case R.id.organ_support_06:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[6] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[6] = 'N';
            }
            break;
         case R.id.organ_support_07:
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[7] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[7] = 'N';
            }
            break;
         case R.id.organ_support_08:
            // As the last case it needs no break, because control leaves the switch after the
            // assignment.
            if (checkBox.isChecked()) {
               ((RecordFragment)this.owner).checkStates[8] = 'Y';
            } else {
               ((RecordFragment)this.owner).checkStates[8] = 'N';
            }
         }
      }

   }

   /**
    * Both fields are final, so an instance stays bound to one fragment and one mode;
    * RecordFragment builds its instance when the fragment object is created, before any view
    * exists.
    */
   public CheckBoxClickListener(int mode, Fragment owner) {
      this.mode = mode;
      this.owner = owner;
   }
}
