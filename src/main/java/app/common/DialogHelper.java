/*
 * Builds and shows two kinds of dialog from layout resources through one shared instance: a
 * one-button alert and a loading dialog. Each show call creates a fresh builder and dialog and
 * stores them in the public fields, replacing the previous reference, so dismissLoading reaches
 * only the loading dialog shown most recently. Both dialogs get a transparent window background
 * inset by 40 pixels, so only the inflated layout's own drawing is visible.
 */
package app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranorex.tikchannel.R;

public class DialogHelper {
    public interface AlertCallback{
        void onConfirm();
    }

    public static DialogHelper instance;

    public AlertDialog alertDialog;
    public AlertDialog.Builder alertBuilder;
    public  AlertDialog loadingDialog;
    public AlertDialog.Builder loadingBuilder;


    /**
     * Lazily creates the shared instance on the first call; the assignment inside the return both
     * stores it and returns it.
     */
    public static DialogHelper getInstance(){
        if (instance == null){
          return instance = new DialogHelper();
        }
        return instance;
    }

    public void dismissLoading(){
        if (loadingDialog != null){
          loadingDialog.dismiss();
        }
    }

    public void showAlert(Context c, String title, String message, AlertCallback callback){

        alertBuilder = new AlertDialog.Builder(c);
        LayoutInflater inflater = LayoutInflater.from(c);
        View view = inflater.inflate(R.layout.layout_alert_dialog, null);
        alertBuilder.setView(view);
        alertDialog = alertBuilder.create();
        TextView tvLabel = view.findViewById(R.id.tvLabelAlertDialog);
        TextView tvContent = view.findViewById(R.id.tvContentAlertDialog);
        TextView txtOK = view.findViewById(R.id.txtOKAlertDialog);
        // A null or empty title or message leaves whatever text the layout already holds in that
        // view.
        if(title != null && !title.isEmpty()) {
            tvLabel.setText(title);
        }
        if (message != null && !message.isEmpty()) {
            tvContent.setText(message);
        }

        // Captured locally so the OK button dismisses the dialog built by this call, even after a
        // later showAlert has replaced the alertDialog field.
        AlertDialog shown = alertDialog;
        txtOK.setOnClickListener(v -> {
            // This dialog closes before onConfirm runs, and a null callback just closes it.
            shown.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });

        // An InsetDrawable given one value insets all four sides by 40 pixels, here around a
        // transparent color, and it replaces the default window background.
        ColorDrawable inset = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable drawable = new InsetDrawable(inset, 40);

        alertDialog.getWindow().setBackgroundDrawable(drawable);
        alertDialog.show();
    }

    public void showLoading(Context c) {
        loadingBuilder = new AlertDialog.Builder(c);
        LayoutInflater inflater = LayoutInflater.from(c);
        View view = inflater.inflate(R.layout.layout_loading_dialog, null);
        loadingBuilder.setView(view);
        // Not cancelable, so back presses and touches outside do not close it; dismissLoading is
        // how this class closes it.
        loadingBuilder.setCancelable(false);
        loadingDialog = loadingBuilder.create();

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable transparent = new InsetDrawable(colorDrawable, 40);

        loadingDialog.getWindow().setBackgroundDrawable(transparent);
        loadingDialog.show();
    }
}
