/*
 * Opens a confirmation dialog when a property row's delete area is tapped. It remembers the
 * adapter and the row position bound to that area. The "yes" button gets a ConfirmDeleteListener
 * that is built from this object, so that listener can reach the same adapter and position. The
 * "no" button only closes the dialog. The dialog uses the adapter's context and the Lato font.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.support.FontProvider;

import com.bsetec.assetplus.R;

public class DeleteClickListener implements View.OnClickListener {

    public final PropertyListAdapter adapter;
    public final int position;
    public DeleteClickListener(PropertyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final Dialog dialog = new Dialog(adapter.context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.logout_confirmation);
        // When the dialog is not cancelable, back presses and taps outside it leave it open, so
        // only the two buttons close it.
        dialog.setCancelable(false);

        android.widget.TextView no = (TextView) dialog.findViewById(R.id.delete_no);
        android.widget.TextView yes = (TextView) dialog.findViewById(R.id.delete_yes);
        TextView con = (TextView) dialog.findViewById(R.id.content);
        con.setText("Are you sure You want to Delete ?");

        no.setTypeface(FontProvider.getInstance().getLato(adapter.context));
        yes.setTypeface(FontProvider.getInstance().getLato(adapter.context));
        con.setTypeface(FontProvider.getInstance().getLato(adapter.context));

        // With a transparent window background, only the layout's own background is shown around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Passing this hands over both the adapter and the position, which the confirm listener
        // needs to delete and remove the right row.
        yes.setOnClickListener(new ConfirmDeleteListener(this, dialog));

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }
}
