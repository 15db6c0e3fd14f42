/*
 * Collects a complaint form (title, other party, an address picked on a separate screen, content,
 * a public or private choice, an image verification code and up to five attachments) and posts it
 * as one multipart request. The verification image is fetched on creation and again whenever its
 * label is tapped. The address comes back through onActivityResult under REQUEST_CODE_COMPLAIN,
 * and attachments come back under FILE_SELECT_CODE. Attachments are tracked by file path in two
 * places: fileMap, which is uploaded and counted against the limit, and fileLn, which holds the
 * row views shown in complaint_file_ln. A submission is sent only after checkInfo passes, and the
 * submit button stays disabled until the server answers.
 */
package com.dradenix.main.complain;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.paser.FastJsonUtils;
import com.dradenix.common.utils.FileUtils;
import com.dradenix.common.utils.PDUtils;
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.complain.bean.AddComplaintResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ComplaintApplicationActivity extends BaseActivity {
    @BindView(R.id.et_complaint_application_name)
    public EditText et_complaint_application_name;
    @BindView(R.id.et_complaint_application_other)
    public EditText et_complaint_application_other;
    @BindView(R.id.et_complaint_application_address)
    public TextView et_complaint_application_address;
    @BindView(R.id.et_complaint_application_content)
    public EditText et_complaint_application_content;
    @BindView(R.id.btn_complaint_application_submit)
    public Button btn_complaint_application_submit;
    @BindView(R.id.rg_complaint)
    RadioGroup rgComplaint;
    @BindView(R.id.iv_complaint_code)
    ImageView ivComplaintCode;
    @BindView(R.id.et_complaint_code)
    EditText etComplaintCode;
    @BindView(R.id.tv_complaint_invisibility)
    TextView tvComplaintInvisibility;

    /**
     * 选择投诉地址的请求码
     */
    public static final int REQUEST_CODE_COMPLAIN = 0;
    /**
     * Display text of the chosen address, sent as the "address" parameter; it stays null until the
     * address screen returns.
     */
    private String address;
    /**
     * Numeric code from the address screen, sent as "code"; it stays 0 until an address is picked.
     */
    private long addressCode;
    /**
     * Built and configured in initFilePicker; its listener adds a row view to fileLn and
     * complaint_file_ln but puts nothing into fileMap.
     */
    private FilePickerDialog dialog;
    public static final int FILE_SELECT_CODE = 1;

    @BindView(R.id.bt_complaint_file)
    Button btComplaintFile;

    /**
     * Keyed by absolute file path; the same path is the tag on each row and on its cancel icon,
     * and a removal uses that tag to find the entry. A path already present is skipped, so one
     * file cannot be attached twice.
     */
    private Map<String, File> fileMap = new HashMap<String, File>();
    @BindView(R.id.complaint_file_ln)
    LinearLayout complaint_file_ln;
    /**
     * Row views in the order they were added, matching the children of complaint_file_ln; each
     * row's tag is its file path.
     */
    private List<View> fileLn = new ArrayList<>();
    /**
     * Replaced by the address screen's "type" extra, which is null when that extra is absent.
     */
    private String type = "province";
    /**
     * Set to 1 when the open radio button is checked and 0 for the other button, then sent as "1"
     * or "0"; it starts at 0 until the user changes the group.
     */
    private int isOpen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_application);
        // Binding must come before the calls below, because they dereference bound views such as
        // rgComplaint and ivComplaintCode.
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.complaint_application_title), R.drawable.common_return);
        // Requests the verification image straight away, so a code is visible before the user
        // finishes the form.
        getSecurityCode();
        initRadio();
        initFilePicker();
    }

    /**
     * Builds the picker dialog, limits it to the listed extensions, sets /sdcard as the root and
     * /mnt as the error directory, and registers a listener that adds a row for the chosen path.
     */
    private void initFilePicker() {
        DialogProperties properties = new DialogProperties();
        dialog = new FilePickerDialog(this, properties);
        dialog.setTitle("选择文件");
        // The properties object is changed after it is passed to the constructor; setProperties
        // near the end hands the finished object to the dialog.
        properties.selection_mode = 0;
        properties.selection_type = 0;
        String fextension = "doc,docx,xlsx,xls,jpeg,JPEG,jpg,JPG,png,PNG";
        if (fextension.length() > 0) {
            // 按逗号拆分出允许的扩展名
            int commas = countCommas(fextension);
            // The array gets one slot per name, which is the comma count plus one. For "doc,docx"
            // there is one comma, so two slots: "doc" is stored when the comma is reached and
            // "docx" after the loop.
            String[] extensions = new String[commas + 1];
            int i = 0;
            StringBuffer buff = new StringBuffer();
            for (int j = 0; j < fextension.length(); j++) {
                if (fextension.charAt(j) == ',') {
                    extensions[i] = buff.toString();
                    buff = new StringBuffer();
                    i++;
                } else {

                    buff.append(fextension.charAt(j));
                }
            }
            // The last name has no trailing comma, so it is stored after the loop; without this
            // line the final slot would stay null.
            extensions[i] = buff.toString();

            properties.extensions = extensions;

        }
        properties.root = new File("/sdcard");
        properties.error_dir = new File("/mnt");
        dialog.setProperties(properties);
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                      // Only files[0] is used; any further paths are ignored.
                      final File file = new File(files[0]);
                    if (!file.exists()) {
                        ToastUtil.showShortToast(ComplaintApplicationActivity.this, "所选的文件不存在");
                    } else {


                        View complaintFile = LayoutInflater.from(ComplaintApplicationActivity.this).inflate(R.layout.activity_complaint_file_item, null, false);
                        complaintFile.setTag(file.getPath());
                        TextView complaint_file_name = ((TextView) complaintFile.findViewById(R.id.complaint_file_name));
                        TextView complaint_file_time = ((TextView) complaintFile.findViewById(R.id.complaint_file_time));
                        final ImageView complaint_file_cancel = ((ImageView) complaintFile.findViewById(R.id.complaint_file_cancel));
                        complaint_file_cancel.setTag(file.getPath());

                        complaint_file_name.setText(file.getName());
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                        complaint_file_time.setText(df.format(new Date()));
                        complaint_file_ln.addView(complaintFile);
                        fileLn.add(complaintFile);

                        complaint_file_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finds the row whose tag matches this icon's tag, removes its
                                // fileMap entry, detaches its view, then drops it from fileLn.
                                for (int i = 0; i < fileLn.size(); i++) {
                                    if (fileLn.get(i).getTag().equals(complaint_file_cancel.getTag())) {
                                        // When fileMap is empty this loop does not run, so only
                                        // the view and the list element are removed.
                                        for (int j = 0; j < fileMap.size(); j++) {
                                            if (fileMap.get(fileLn.get(i).getTag()).getPath().equals(fileLn.get(i).getTag())) {
                                                fileMap.remove(fileLn.get(i).getTag());
                                                break;
                                            }
                                        }
                                        complaint_file_ln.removeView(fileLn.get(i));
                                        // Searches fileLn again by tag instead of removing index i
                                        // directly; if the same path was added twice, this stops
                                        // at the first matching row.
                                        for (int j = 0; j < fileLn.size(); j++) {
                                            if (fileLn.get(j).getTag().equals(fileLn.get(i).getTag())) {
                                                fileLn.remove(j);
                                                break;
                                            }
                                        }
                                        // Stops after the first match, so each tap removes at most
                                        // one row.
                                        break;
                                    }
                                }
                            }
                        });

                    }
            }
        });
    }

    /**
     * Counts commas so the extension array can be sized as commas plus one; a string with no
     * commas gives 0, which means one slot.
     */
    private int countCommas(String fextension) {
        int count = 0;
        char[] ch = fextension.toCharArray();
        for (char c : ch) {
            if (c == ',') {
                count++;
            }
        }
        return count;
    }

    private void initRadio() {
        rgComplaint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves isOpen unchanged.
                switch (checkedId) {
                    case R.id.rg_complaint_open:
                        isOpen = 1;
                        break;
                    case R.id.rg_complaint_not_open:
                        isOpen = 0;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends a GET to URLManager.GETIMAGE with the app header and 60-second write, connect and read
     * timeouts, then shows the returned bitmap in ivComplaintCode.
     */
    private void getSecurityCode() {
        OkHttpUtils
                .get()
                .url(URLManager.GETIMAGE)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(context))
                .build()
                .writeTimeOut(60 * 1000)
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .execute(new BitmapCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(ComplaintApplicationActivity.this, e);
                    }

                    @Override
                    public void onResponse(Bitmap response) {
                        // On a null bitmap the toast is shown and the next line still runs, so
                        // setImageBitmap(null) clears the image.
                        if (response == null) {
                            ToastUtil.showShortToast(ComplaintApplicationActivity.this, "获得图片验证码失败");
                        }
                        ivComplaintCode.setImageBitmap(response);
                    }
                });
    }

    /**
     * Handles four views; bt_complaint_file is handled by the no-argument onClick further down.
     */
    @OnClick({R.id.et_complaint_application_address, R.id.iv_left, R.id.btn_complaint_application_submit, R.id.tv_complaint_invisibility})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.et_complaint_application_address:
                Intent intent = new Intent();
                intent.setClass(this, ComplainAddressActivity.class);
                // The result returns in onActivityResult with the extras "address", "addressCode"
                // and "type".
                startActivityForResult(intent, REQUEST_CODE_COMPLAIN);
                break;
            case R.id.tv_complaint_invisibility:
                // Fetches a new image, which replaces the one shown, so the user can ask for a
                // fresh code.
                getSecurityCode();
                break;
            case R.id.btn_complaint_application_submit:
                // The request is sent only when every check passes; otherwise checkInfo has
                // already shown a toast.
                if (checkInfo()) {
                    comlaintSubmit();
                }
                break;
        }
    }

    /**
     * 校验输入信息是否合法
     *
     * @return 合法则返回true，非法则返回false
     */
    private boolean checkInfo() {
        boolean flg = false;
        if (StringUtil.isEmpty(String.valueOf(et_complaint_application_name.getText()))) {
            ToastUtil.showShortToast(this, "请填写标题");
        } else if (StringUtil.isEmpty(String.valueOf(et_complaint_application_content.getText()))) {
            ToastUtil.showShortToast(this, "请填写投诉内容");
        } else if (StringUtil.isEmpty(String.valueOf(et_complaint_application_content.getText()))) {
            ToastUtil.showShortToast(this, "请填写投诉内容");
        } else if (StringUtil.isEmpty(String.valueOf(et_complaint_application_address.getText())) || StringUtil.isEmpty(String.valueOf(addressCode))) {
            ToastUtil.showShortToast(this, "请选择地址");
        } else if (StringUtil.isEmpty(String.valueOf(etComplaintCode.getText()))) {
            ToastUtil.showShortToast(this, "请填写验证码");
        } else {
            flg = true;
        }
        return flg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch needs a non-null intent; if the address screen returns without one, the
        // previous address is kept.
        if (requestCode == REQUEST_CODE_COMPLAIN && data != null) {
            Bundle bundle = data.getExtras();
            address = bundle.getString("address");
            // getLong returns 0 when "addressCode" is missing.
            addressCode = bundle.getLong("addressCode");
            type = bundle.getString("type");
            et_complaint_application_address.setText(address);
        }
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                // The chooser returns a Uri; FileUtils.getPath turns it into a path string, which
                // is wrapped in a File so its existence and name can be checked.
                File file = new File(FileUtils.getPath(this, uri));
                if (!file.exists()) {
                    ToastUtil.showShortToast(this, "所选的文件不存在");
                } else {
                    // Takes the text after the last dot and lowercases it. "Report.DOCX" has its
                    // dot at index 6, so substring(7) gives "DOCX", which becomes "docx". With no
                    // dot, lastIndexOf returns -1 and the whole name is used, so "README" becomes
                    // "readme" and is rejected.
                    String end=file.getName().substring(file.getName().lastIndexOf(".") + 1,file.getName().length()).toLowerCase();

                    // end is already lowercase, so only doc, docx, xlsx, xls, jpeg, jpg and png
                    // can match; the uppercase comparisons never change the result.
                    if(!end.equals("doc")&&!end.equals("docx")&&!end.equals("xlsx")&&!end.equals("xls")&&!end.equals("jpeg")&&!end.equals("JPEG")&&!end.equals("jpg")&&!end.equals("JPG")&&!end.equals("png")&&!end.equals("PNG")){
                        ToastUtil.showShortToast(this, "所选的文件格式不支持，请重新选择，目前支持图片，Word文档，Excel文档");


                    }else if (!fileMap.containsKey(file.getPath())) {
                        // The entry is stored under the same path that tags the row and the cancel
                        // icon, which is how the cancel handler finds it.
                        fileMap.put(file.getPath(), file);


                        // Inflated with no parent and attachToRoot false; addView below attaches
                        // it to the list container.
                        View complaintFile = LayoutInflater.from(this).inflate(R.layout.activity_complaint_file_item, null, false);
                        complaintFile.setTag(file.getPath());
                        TextView complaint_file_name = ((TextView) complaintFile.findViewById(R.id.complaint_file_name));
                        TextView complaint_file_time = ((TextView) complaintFile.findViewById(R.id.complaint_file_time));
                        final ImageView complaint_file_cancel = ((ImageView) complaintFile.findViewById(R.id.complaint_file_cancel));
                        complaint_file_cancel.setTag(file.getPath());

                        complaint_file_name.setText(file.getName());
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                        // The time shown is when the file was attached, not when the file was last
                        // modified.
                        complaint_file_time.setText(df.format(new Date()));
                        complaint_file_ln.addView(complaintFile);
                        fileLn.add(complaintFile);

                        complaint_file_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finds the row tagged with this icon's path, then removes the map
                                // entry, the view and the list element, in that order.
                                for (int i = 0; i < fileLn.size(); i++) {
                                    if (fileLn.get(i).getTag().equals(complaint_file_cancel.getTag())) {
                                        for (int j = 0; j < fileMap.size(); j++) {
                                            // Each row here was created together with a fileMap
                                            // entry under the same path, so this match succeeds on
                                            // the first pass and removes the entry.
                                            if (fileMap.get(fileLn.get(i).getTag()).getPath().equals(fileLn.get(i).getTag())) {
                                                fileMap.remove(fileLn.get(i).getTag());
                                                break;
                                            }
                                        }
                                        complaint_file_ln.removeView(fileLn.get(i));
                                        // Paths in fileMap are unique, so this search stops at
                                        // index i, the row just detached.
                                        for (int j = 0; j < fileLn.size(); j++) {
                                            if (fileLn.get(j).getTag().equals(fileLn.get(i).getTag())) {
                                                fileLn.remove(j);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        });


                    }


                }
            }
        }
    }


    /**
     * 投诉提交请求
     */
    private void comlaintSubmit() {
        // The progress dialog and the disabled button cover the whole request, so a second tap
        // cannot send another one while this request is pending; both callbacks re-enable the
        // button and close the dialog.
        PDUtils.getInstance().showProgressDialog_un(ComplaintApplicationActivity.this, "", "提交中...");

        btn_complaint_application_submit.setClickable(false);


        OkHttpUtils
                .post()
                .url(URLManager.ADDCOMPLAIN)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(ComplaintApplicationActivity.this))
                .addParams("title", String.valueOf(et_complaint_application_name.getText()))
                .addParams("otherCustomer", String.valueOf(et_complaint_application_other.getText()))
                .addParams("address", address)
                .addParams("content", String.valueOf(et_complaint_application_content.getText()))
                .addParams("isOpen", String.valueOf(isOpen))
                .addParams("code", String.valueOf(addressCode))
                .addParams("verifyCode", String.valueOf(etComplaintCode.getText()))
                .addFiles("multipartFiles", fileMap)
                .build()
                .writeTimeOut(60 * 1000)
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // The button is re-enabled before the error toast so the user can retry.
                        btn_complaint_application_submit.setClickable(true);
                        PDUtils.getInstance().closeProgressDialog_un();
                        ToastUtil.showExceptionToast(ComplaintApplicationActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        btn_complaint_application_submit.setClickable(true);
                        PDUtils.getInstance().closeProgressDialog_un();
                        if (response == null) {
                            ToastUtil.showShortToast(ComplaintApplicationActivity.this, "发起投诉失败");
                        }
                        // The body is parsed only when showErrorToast returns false.
                        if (!ToastUtil.showErrorToast(ComplaintApplicationActivity.this, response)) {
                            AddComplaintResponse complaintResponse = FastJsonUtils.getObject(response, AddComplaintResponse.class);
                            // "1" means the complaint was accepted, and the screen closes. "0"
                            // shows a failure message and "2" a duplicate-complaint message, with
                            // the form kept for editing. Any other value shows nothing and leaves
                            // the screen open.
                            if ("1".equals(complaintResponse.getAddComplain())) {
                                ToastUtil.showShortToast(ComplaintApplicationActivity.this, "已发起投诉");
                                finish();
                            }
                            if ("0".equals(complaintResponse.getAddComplain())) {
                                ToastUtil.showShortToast(ComplaintApplicationActivity.this, "发起投诉失败");
                            }
                            if ("2".equals(complaintResponse.getAddComplain())) {
                                ToastUtil.showShortToast(ComplaintApplicationActivity.this, "重复投诉");
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.bt_complaint_file)
    public void onClick() {

        // A fifth file can still be chosen while four are attached; once fileMap holds five, a
        // toast is shown and the chooser does not open.
        if (fileMap.size() < 5) {

            showFileChooser();
        } else {
            ToastUtil.showShortToast(this, "最多选取5个文件");
        }
    }


    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的文件"),
                    FILE_SELECT_CODE);


        } catch (ActivityNotFoundException ex) {
            // If no app can handle the chooser, a toast asks the user to install a file manager
            // instead of letting the exception escape.
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

}
