/*
 * Binds the card-table layout to MainLayoutBinding. The constructor has mapBindings fill 146 view
 * slots, using sViewIds to place views 1 to 145, then casts each slot and passes it to the base
 * constructor. After that the only state is mDirtyFlags, shared under synchronized (this). The
 * constructor, invalidateAll and onChangeSettings set bits and request a rebind,
 * hasPendingBindings reports whether bits remain, and executeBindings clears them without touching
 * any view. setVariable accepts no variable id, so the class tracks pending work but sets no view
 * values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.R;
import com.utils.CircularImageView;
import com.utils.MagicTextView;

import model.CardGameState;

public class GameTableBinding extends MainLayoutBinding {

    /**
     * Shared by every instance and filled once by the static block. mapBindings reads it to turn
     * each view id found in the layout into its slot index.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Pending-work bits. The start value -1 has every bit set, and the constructor replaces it
     * with 0x2. Bit 0x1 comes from a settings change, and 0x2 from construction or invalidateAll.
     * Every read and write happens under synchronized (this).
     */
    public long mDirtyFlags = -1;

    public GameTableBinding(DataBindingComponent component, View root) {
        // The array has 146 entries: slot 0 holds the root layout and slots 1 to 145 hold the
        // views listed in sViewIds. The null argument means no included layouts are described.
        this(component, root, ViewDataBinding.mapBindings(component, root, 146, null, sViewIds));
    }

    // Hands the views mapped from the layout to the base binding.
    private GameTableBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single local field id 0 that
        // onFieldChange handles. Each cast must match the view type at that slot, or a
        // ClassCastException is thrown. Arguments follow the base constructor's parameter order,
        // not slot order; for example slots 8 to 13 are passed before slot 7, and bindings[1] is
        // passed as a plain View.
        super(component, root, 1, (ImageView) bindings[16], (ImageView) bindings[3], (MagicTextView) bindings[4],
                (MagicTextView) bindings[42], (ConstraintLayout) bindings[44], (ImageView) bindings[39],
                (ImageView) bindings[145], (ImageView) bindings[144], (FrameLayout) bindings[6],
                (LinearLayout) bindings[100], (MagicTextView) bindings[40], (FrameLayout) bindings[92],
                (ConstraintLayout) bindings[0], (ImageView) bindings[90], (MagicTextView) bindings[91],
                (ImageView) bindings[88], (MagicTextView) bindings[89], (View) bindings[1],
                (LinearLayout) bindings[116], (FrameLayout) bindings[83], (ImageView) bindings[84],
                (ImageView) bindings[46], (ImageView) bindings[19], (MagicTextView) bindings[54],
                (ImageView) bindings[62], (ImageView) bindings[59], (ConstraintLayout) bindings[57],
                (MagicTextView) bindings[58], (MagicTextView) bindings[64], (ImageView) bindings[65],
                (ImageView) bindings[94], (LinearLayout) bindings[79], (ImageView) bindings[98],
                (ImageView) bindings[61], (ImageView) bindings[55], (MagicTextView) bindings[60],
                (ConstraintLayout) bindings[63], (CircularImageView) bindings[56], (ImageView) bindings[53],
                (ImageView) bindings[127], (ImageView) bindings[131], (ImageView) bindings[135],
                (ImageView) bindings[139], (ImageView) bindings[143], (ConstraintLayout) bindings[123],
                (MagicTextView) bindings[125], (MagicTextView) bindings[129], (MagicTextView) bindings[133],
                (MagicTextView) bindings[137], (MagicTextView) bindings[141], (FrameLayout) bindings[115],
                (ImageView) bindings[101], (ImageView) bindings[110], (ImageView) bindings[111],
                (ImageView) bindings[112], (ImageView) bindings[113], (ImageView) bindings[102],
                (ImageView) bindings[103], (ImageView) bindings[104], (ImageView) bindings[105],
                (ImageView) bindings[106], (ImageView) bindings[107], (ImageView) bindings[108],
                (ImageView) bindings[109], (ImageView) bindings[117], (ImageView) bindings[118],
                (ImageView) bindings[119], (ImageView) bindings[120], (ImageView) bindings[121],
                (ImageView) bindings[122], (ImageView) bindings[52], (MagicTextView) bindings[45],
                (MagicTextView) bindings[51], (ImageView) bindings[38], (ImageView) bindings[49],
                (ImageView) bindings[96], (LinearLayout) bindings[82], (ImageView) bindings[48],
                (MagicTextView) bindings[47], (ConstraintLayout) bindings[50], (CircularImageView) bindings[43],
                (MagicTextView) bindings[15], (ImageView) bindings[124], (ImageView) bindings[128],
                (ImageView) bindings[132], (ImageView) bindings[136], (ImageView) bindings[140],
                (MagicTextView) bindings[68], (ImageView) bindings[75], (ImageView) bindings[78],
                (ImageView) bindings[72], (ConstraintLayout) bindings[70], (MagicTextView) bindings[71],
                (MagicTextView) bindings[77], (ImageView) bindings[95], (LinearLayout) bindings[81],
                (ImageView) bindings[99], (ImageView) bindings[74], (ImageView) bindings[67],
                (MagicTextView) bindings[73], (ConstraintLayout) bindings[76], (CircularImageView) bindings[69],
                (ImageView) bindings[66], (ImageView) bindings[114], (ImageView) bindings[17],
                (MagicTextView) bindings[21], (MagicTextView) bindings[22], (MagicTextView) bindings[24],
                (MagicTextView) bindings[23], (MagicTextView) bindings[41], (ImageView) bindings[8],
                (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11],
                (ImageView) bindings[12], (ImageView) bindings[13], (LinearLayout) bindings[7],
                (ImageView) bindings[2], (MagicTextView) bindings[27], (ImageView) bindings[31],
                (MagicTextView) bindings[30], (ImageView) bindings[34], (ImageView) bindings[37],
                (ConstraintLayout) bindings[29], (MagicTextView) bindings[36], (ImageView) bindings[93],
                (LinearLayout) bindings[80], (ImageView) bindings[97], (ImageView) bindings[33],
                (ImageView) bindings[26], (MagicTextView) bindings[32], (ConstraintLayout) bindings[35],
                (CircularImageView) bindings[28], (ImageView) bindings[25], (MagicTextView) bindings[126],
                (MagicTextView) bindings[130], (MagicTextView) bindings[134], (MagicTextView) bindings[138],
                (MagicTextView) bindings[142], (MagicTextView) bindings[18], (MagicTextView) bindings[20],
                (MagicTextView) bindings[14], (MagicTextView) bindings[5], (MagicTextView) bindings[87],
                (ConstraintLayout) bindings[85], (TextView) bindings[86]);

        layoutMain.setTag(null);
        // Tags the root view with this binding under R.id.dataBinding so the binding can be found
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0x2 stays set, the same value invalidateAll writes, so hasPendingBindings
            // is true until the first executeBindings runs.
            mDirtyFlags = 2L;
        }
        // Schedules a binding pass, which ends in executeBindings clearing the 0x2 set above.
        requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // Local field 0 is the one observable field. Its object is cast to CardGameState, so
        // another type there would throw. Any other field id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((CardGameState) object, variableId);
        }
        return false;
    }

    /**
     * Returns true and sets bit 0x1 only when variableId is 0. A change reported for a single
     * property id returns false and leaves mDirtyFlags unchanged.
     */
    private boolean onChangeSettings(CardGameState settings, int variableId) {
        // 0 stands for a change of every property
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setSettings(CardGameState settings) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every bit in one step, without reading them first and without writing any
            // view. Whatever was pending, including 0x1 from a settings change, is discarded, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example 0x2 just after construction or invalidateAll.
            // False only after executeBindings has zeroed the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    static {
        // Slot numbers run from 1 to 145 with no gaps. Slot 0 is never put here because it is the
        // root layout passed as bindings[0]. A new view needs a new slot number, a larger count in
        // the mapBindings call, and a matching cast in the constructor.
        sViewIds.put(R.id.discardpopup, 1);

        sViewIds.put(R.id.tableimg, 2);

        sViewIds.put(R.id.betamount, 3);

        sViewIds.put(R.id.betvalue, 4);

        sViewIds.put(R.id.txtwonmsg, 5);

        sViewIds.put(R.id.cardsbunchframe, 6);

        sViewIds.put(R.id.tablecardslinear, 7);

        // Slots 8 to 13 hold the six table_card views. The constructor passes them in slot order,
        // followed by slot 7, their LinearLayout.
        sViewIds.put(R.id.table_card0, 8);

        sViewIds.put(R.id.table_card1, 9);

        sViewIds.put(R.id.table_card2, 10);

        sViewIds.put(R.id.table_card3, 11);

        sViewIds.put(R.id.table_card4, 12);

        sViewIds.put(R.id.table_card5, 13);

        sViewIds.put(R.id.txtroundnumber, 14);

        sViewIds.put(R.id.pointcounter, 15);

        sViewIds.put(R.id.backbtn, 16);

        sViewIds.put(R.id.scorebuttonlinear, 17);

        sViewIds.put(R.id.txtmytotalscore, 18);

        sViewIds.put(R.id.imgtrumpbtn, 19);

        sViewIds.put(R.id.txtopponenttotalscore, 20);

        sViewIds.put(R.id.soloscorebottom, 21);

        sViewIds.put(R.id.soloscoreleft, 22);

        sViewIds.put(R.id.soloscoretop, 23);

        sViewIds.put(R.id.soloscoreright, 24);

        sViewIds.put(R.id.topuserturnanimation, 25);

        sViewIds.put(R.id.topuserframe, 26);

        sViewIds.put(R.id.top_user_name, 27);

        sViewIds.put(R.id.topuserprofile, 28);

        sViewIds.put(R.id.topuserbidlinear, 29);

        sViewIds.put(R.id.topbidtext, 30);

        sViewIds.put(R.id.topbidarrow, 31);

        sViewIds.put(R.id.topuserhands, 32);

        sViewIds.put(R.id.topuserdealer, 33);

        sViewIds.put(R.id.topuserbetamount, 34);

        sViewIds.put(R.id.topuserinfolinear, 35);

        sViewIds.put(R.id.topuserbidtextinfo, 36);

        sViewIds.put(R.id.topuserbidimginfo, 37);

        sViewIds.put(R.id.ownturnanimation, 38);

        sViewIds.put(R.id.bottomuserframe, 39);

        sViewIds.put(R.id.chipicon, 40);

        sViewIds.put(R.id.storebtn, 41);

        sViewIds.put(R.id.bottom_user_name, 42);

        sViewIds.put(R.id.ownuserprofilepic, 43);

        sViewIds.put(R.id.bottomuserbidlinear, 44);

        sViewIds.put(R.id.ownbidtext, 45);

        sViewIds.put(R.id.imgownbidarrow, 46);

        sViewIds.put(R.id.ownuserhands, 47);

        sViewIds.put(R.id.ownuserdealer, 48);

        sViewIds.put(R.id.ownuserbetamount, 49);

        sViewIds.put(R.id.ownuserinfolinear, 50);

        sViewIds.put(R.id.ownbidtextinfo, 51);

        sViewIds.put(R.id.ownbidimginfo, 52);

        sViewIds.put(R.id.leftuserturnanimation, 53);

        sViewIds.put(R.id.left_user_name, 54);

        sViewIds.put(R.id.leftuserframe, 55);

        sViewIds.put(R.id.leftuserprofilepic, 56);

        sViewIds.put(R.id.leftuserbidlinear, 57);

        sViewIds.put(R.id.leftuserbidtext, 58);

        sViewIds.put(R.id.leftuserbidimg, 59);

        sViewIds.put(R.id.leftuserhands, 60);

        sViewIds.put(R.id.leftuserdealer, 61);

        sViewIds.put(R.id.leftuserbetamount, 62);

        sViewIds.put(R.id.leftuserinfolinear, 63);

        sViewIds.put(R.id.leftuserbidtextinfo, 64);

        sViewIds.put(R.id.leftuserbigimginfo, 65);

        sViewIds.put(R.id.rightuserturnanimation, 66);

        sViewIds.put(R.id.rightuserframe, 67);

        sViewIds.put(R.id.right_user_name, 68);

        sViewIds.put(R.id.rightuserprofilepic, 69);

        sViewIds.put(R.id.rightuserbidlinear, 70);

        sViewIds.put(R.id.rightuserbidtext, 71);

        sViewIds.put(R.id.rightuserbidimg, 72);

        sViewIds.put(R.id.rightuserhands, 73);

        sViewIds.put(R.id.rightuserdealer, 74);

        sViewIds.put(R.id.rightuserbetamount, 75);

        sViewIds.put(R.id.rightuserinfolinear, 76);

        sViewIds.put(R.id.rightuserbodtextinfo, 77);

        sViewIds.put(R.id.rightuserbidarrowinfo, 78);

        sViewIds.put(R.id.leftusercardlinear, 79);

        sViewIds.put(R.id.topusercardlinear, 80);

        sViewIds.put(R.id.rightusercardlinear, 81);

        sViewIds.put(R.id.ownusercardlinear, 82);

        sViewIds.put(R.id.hukammiddleback, 83);

        sViewIds.put(R.id.hukummiddleicon, 84);

        sViewIds.put(R.id.winnerframe, 85);

        sViewIds.put(R.id.winnertext, 86);

        sViewIds.put(R.id.winnerdescription, 87);

        sViewIds.put(R.id.deckredcardframehathwinner, 88);

        sViewIds.put(R.id.deckredcounterhathwinner, 89);

        sViewIds.put(R.id.deckgreencardframehathwinner, 90);

        sViewIds.put(R.id.deckgreencounterhathwinner, 91);

        sViewIds.put(R.id.coinanimationframe, 92);

        sViewIds.put(R.id.topusercard, 93);

        sViewIds.put(R.id.leftusercard, 94);

        sViewIds.put(R.id.rightusercard, 95);

        sViewIds.put(R.id.ownusercard, 96);

        sViewIds.put(R.id.topusercardoftop, 97);

        sViewIds.put(R.id.leftusercardofleft, 98);

        sViewIds.put(R.id.rightusercardofright, 99);

        sViewIds.put(R.id.cardsframe, 100);

        // mycard1 to mycard13 take slots 101 to 113, but the constructor passes them as 101, then
        // 110 to 113, then 102 to 109. So a slot number alone does not give a card's position
        // among the base constructor's parameters.
        sViewIds.put(R.id.mycard1, 101);

        sViewIds.put(R.id.mycard2, 102);

        sViewIds.put(R.id.mycard3, 103);

        sViewIds.put(R.id.mycard4, 104);

        sViewIds.put(R.id.mycard5, 105);

        sViewIds.put(R.id.mycard6, 106);

        sViewIds.put(R.id.mycard7, 107);

        sViewIds.put(R.id.mycard8, 108);

        sViewIds.put(R.id.mycard9, 109);

        sViewIds.put(R.id.mycard10, 110);

        sViewIds.put(R.id.mycard11, 111);

        sViewIds.put(R.id.mycard12, 112);

        sViewIds.put(R.id.mycard13, 113);

        sViewIds.put(R.id.rungdeclaredtextimage, 114);

        sViewIds.put(R.id.main_bg1, 115);

        sViewIds.put(R.id.extrafardsframe, 116);

        // The six myextracard views take slots 117 to 122 and are passed to the base in that
        // order.
        sViewIds.put(R.id.myextracard1, 117);

        sViewIds.put(R.id.myextracard2, 118);

        sViewIds.put(R.id.myextracard3, 119);

        sViewIds.put(R.id.myextracard4, 120);

        sViewIds.put(R.id.myextracard5, 121);

        sViewIds.put(R.id.myextracard6, 122);

        sViewIds.put(R.id.magic_popup, 123);

        // Slots 124 to 143 form five groups of four, one per index 0 to 4, in the order pot_text,
        // magic_time, txt_coin, line. Views of one kind therefore sit four slots apart, for
        // example pot_text at 124, 128, 132, 136 and 140. The constructor passes each kind as such
        // a run, for example line at 127 through 143.
        sViewIds.put(R.id.pot_text0, 124);

        sViewIds.put(R.id.magic_time0, 125);

        sViewIds.put(R.id.txt_coin0, 126);

        sViewIds.put(R.id.line00, 127);

        sViewIds.put(R.id.pot_text1, 128);

        sViewIds.put(R.id.magic_time1, 129);

        sViewIds.put(R.id.txt_coin1, 130);

        sViewIds.put(R.id.line01, 131);

        sViewIds.put(R.id.pot_text2, 132);

        sViewIds.put(R.id.magic_time2, 133);

        sViewIds.put(R.id.txt_coin2, 134);

        sViewIds.put(R.id.line02, 135);

        sViewIds.put(R.id.pot_text3, 136);

        sViewIds.put(R.id.magic_time3, 137);

        sViewIds.put(R.id.txt_coin3, 138);

        sViewIds.put(R.id.line03, 139);

        sViewIds.put(R.id.pot_text4, 140);

        sViewIds.put(R.id.magic_time4, 141);

        sViewIds.put(R.id.txt_coin4, 142);

        sViewIds.put(R.id.line04, 143);

        // carddeck and carddeal take the last two slots, 144 and 145. Adding slot 0 for the root
        // gives the 146 passed to mapBindings.
        sViewIds.put(R.id.carddeck, 144);

        sViewIds.put(R.id.carddeal, 145);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. The rebind that
            // follows clears it either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so a variable set through the generic path is
        // neither stored nor bound.
        return false;
    }
}
