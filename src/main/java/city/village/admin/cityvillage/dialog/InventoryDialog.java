/*
 * Shows a prompt with a picture, a text line, a confirm area and a check box whose state is saved
 * under the NO_AGAIN_SHOW preference key. The layout is inflated in the constructor rather than in
 * onCreate, so the set methods can update views before the dialog is shown. Tapping the confirm
 * area calls the InventoryAddListener and then closes the dialog.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.utils.SPUtils;

public class InventoryDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Preference key; its value is "Stop_Show" while the box is ticked and empty after it is
     * unticked.
     */
    public static final String NO_AGAIN_SHOW = "NoAgainShowDialog";
    CheckBox mCheckBox;
    RelativeLayout mTvAffirm;
    TextView mTvButtonText;
    ImageView mImgPicture;
    TextView mTvTextContent;
    private View mDialogView;
    private int dialogPicture;
    private String dialogContent;
    private String dialogButtonText;

    private InventoryAddListener onAddInventory;
    private Context mContext;


    public InventoryDialog(Context context, int id_context, String str_content, String str_but_context, InventoryAddListener inventoryAddListener) {
        super(context);
        dialogPicture = id_context;
        dialogContent = str_content;
        dialogButtonText = str_but_context;
        onAddInventory = inventoryAddListener;
        // Views are inflated first, because the picture, text and label calls below need them.
        initView(context);
        mImgPicture.setImageResource(dialogPicture);
        mTvTextContent.setText(dialogContent);
        mTvButtonText.setText(dialogButtonText);
        mCheckBox.setOnCheckedChangeListener(this);
    }


    /**
     * Builds the views with no content or listener; the set methods fill them in later.
     */
    public InventoryDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Overload taking the inflated root; lookups go through that view, which is not yet the
     * dialog's content view at this point.
     */
    private void findViewById(View view) {
        mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
        mTvAffirm = (RelativeLayout) view.findViewById(R.id.mTvAffirm);
        mTvTextContent = (TextView) view.findViewById(R.id.mTvTextLine1);
        mImgPicture = (ImageView) view.findViewById(R.id.ImgIssue);
        mTvButtonText = (TextView) view.findViewById(R.id.mTvButtonText);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflated with no parent; onCreate later makes this view the dialog's content.
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_inventory_layout, null, false);
        findViewById(mDialogView);
        mTvAffirm.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SPUtils.putString(mContext, NO_AGAIN_SHOW, "Stop_Show");
        } else {
            SPUtils.putString(mContext, NO_AGAIN_SHOW, "");
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss; with no listener, the tap leaves the dialog open.
        if (onAddInventory != null) {
            onAddInventory.onAddinventory();
            dismiss();
        }

    }

    public void setDialogButtonText(String mDialogButtonText) {
        dialogButtonText = mDialogButtonText;
        mTvButtonText.setText(mDialogButtonText);
    }

    public void setDialogContent(String mDialogContent) {
        this.dialogContent = mDialogContent;
        mTvTextContent.setText(dialogContent);
    }

    public void setDialogPicture(int mDialogPicture) {
        this.dialogPicture = mDialogPicture;
        mImgPicture.setImageResource(mDialogPicture);
    }

    public void setOnAddInventory(InventoryAddListener onAddInventory) {
        this.onAddInventory = onAddInventory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mDialogView);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface InventoryAddListener {
        void onAddinventory();
    }


}
