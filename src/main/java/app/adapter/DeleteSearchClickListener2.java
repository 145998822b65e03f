package app.adapter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.support.FontProvider;

import com.bsetec.assetplus.R;

/**
 * Asks for confirmation before a featured property is removed; the position is fixed when the row
 * is bound. The dialog stays open until the adapter gets a successful reply.
 */
public class DeleteSearchClickListener2 implements View.OnClickListener {

    public final FeaturedPropertyAdapter adapter;
    public final int position;
    public DeleteSearchClickListener2(FeaturedPropertyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final Dialog dialog = new Dialog(FeaturedPropertyAdapter.context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.logout_confirmation);
        // Back and outside taps cannot close the dialog, so only "no" or the adapter's dismiss on
        // deleteDialog ends it.
        dialog.setCancelable(false);

        TextView no = (TextView) dialog.findViewById(R.id.delete_no);
        TextView yes = (TextView) dialog.findViewById(R.id.delete_yes);
        TextView con = (TextView) dialog.findViewById(R.id.content);
        con.setText("Are you sure You want to Delete ?");

        no.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
        yes.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
        con.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));

        // The window background is cleared so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The adapter dismisses this dialog when the server confirms the removal.
        FeaturedPropertyAdapter.deleteDialog = dialog;
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot send another delete and remove a second
                // row at the same position.
                view.setEnabled(false);
                // The id is read before the row is removed from the shared list.
                adapter.deleteProperty(adapter.properties.get(position).getProp_id());
                // The row leaves the list right away; the dialog, not the row, waits for the
                // server's reply.
                adapter.properties.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
