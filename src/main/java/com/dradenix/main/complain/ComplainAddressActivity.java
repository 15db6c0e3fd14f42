/*
 * Lets the user pick a complaint address by walking down four levels (province, city, county and
 * street), each loaded from the server into one shared list. The type field holds the current
 * level; a row tap records that level's name and code, advances type and requests the children of
 * the tapped code, while the back arrow and the Back key step up one level again. The confirm text
 * returns the joined name, the last code and type as the activity result. isRequest blocks taps
 * while a request is running.
 */
package com.dradenix.main.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.baseadapter.BaseQuickAdapter;
import com.dradenix.common.baseadapter.BaseViewHolder;
import com.dradenix.common.baseadapter.listener.OnItemClickListener;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.paser.FastJsonUtils;
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.complain.bean.AddressResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ComplainAddressActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_right_tv)
    TextView iv_left_right_tv;
    @BindView(R.id.selected_address)
    TextView selected_address;
    @BindView(R.id.selected_address_ln)
    LinearLayout selected_address_ln;
    @BindView(R.id.address_recycler)
    RecyclerView addressRecycler;

    /**
     * Concatenated names of the levels chosen so far, with no separator; shown in the header and
     * returned on confirm.
     */
    private String address ;
    /**
     * Code of the most recently chosen level, sent as the "code" parameter of the next child
     * request; set to -1 when stepping back to the province level.
     */
    private long addressCode;
    /**
     * provinceCode and cityCode are read back when stepping up from county or street level.
     */
    private long provinceCode;
    private long cityCode;
    private long countyCode;
    private long streetCode;
    private String province = "";
    private String city = "";
    private String county = "";
    private String street = "";
    /**
     * Current level shown in the list: "province", "city", "county" or "street"; it also goes to
     * the server as the "type" parameter, naming the level to fetch.
     */
    private String type = "province";
    /**
     * True from sending a request until its callback runs; row taps are ignored meanwhile, so a
     * second tap cannot advance type twice against a list that still shows the old level.
     */
    private boolean isRequest = false;
    private BaseQuickAdapter addressListAdapter;
    /**
     * A single backing list shared by every level; responses clear and refill it in place.
     */
    private List<AddressResponse> addressResponse = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.complaint_application_title), R.drawable.common_return);
        iv_left_right_tv.setVisibility(View.VISIBLE);
        initList();
        // The first load needs no code; all later levels go through
        // comlaintAddressCityOrStreetOrCounty.
        comlaintAddressProvince();
    }

    private void showAddress(String address){
        // Hides the header row when nothing is chosen, e.g. after stepping back to the province
        // level, where address is set to "".
        if (StringUtil.isEmpty(address)){
            selected_address_ln.setVisibility(View.GONE);
        }else{
            selected_address_ln.setVisibility(View.VISIBLE);
            selected_address.setText("当前选择地址:"+address);
        }
    }

    private void initList() {
        addressListAdapter = new BaseQuickAdapter<AddressResponse>(R.layout.activity_address_item, addressResponse) {
            @Override
            protected void convert(BaseViewHolder helper, AddressResponse item, int position) {
                helper.setText(R.id.address, item.getName());
            }
        };
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        addressRecycler.setAdapter(addressListAdapter);
        addressRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isRequest) {
                    // Each branch stores the tapped name and code and sets type to the next level
                    // before the request, so that level is what gets sent; it then redraws the
                    // header. Example: tapping province P with code 11 sets address to "P" and
                    // type to "city", and requests type=city, code=11.
                    if ("province".equals(type)) {
                        province = ((AddressResponse) adapter.getItem(position)).getName();
                        address = province;
                        addressCode = ((AddressResponse) adapter.getItem(position)).getCode();
                        provinceCode = addressCode;
                        type = "city";
                        comlaintAddressCityOrStreetOrCounty();
                        showAddress(address);
                    } else if ("city".equals(type)) {
                        city = ((AddressResponse) adapter.getItem(position)).getName();
                        address = province + city;
                        addressCode = ((AddressResponse) adapter.getItem(position)).getCode();
                        cityCode = addressCode;
                        type = "county";
                        comlaintAddressCityOrStreetOrCounty();
                        showAddress(address);
                    } else if ("county".equals(type)) {
                        county = ((AddressResponse) adapter.getItem(position)).getName();
                        address = province + city + county;
                        addressCode = ((AddressResponse) adapter.getItem(position)).getCode();
                        countyCode = addressCode;
                        type = "street";
                        comlaintAddressCityOrStreetOrCounty();
                        showAddress(address);
                    } else if ("street".equals(type)) {
                        street = ((AddressResponse) adapter.getItem(position)).getName();
                        address = province + city + county + street;
                        addressCode = ((AddressResponse) adapter.getItem(position)).getCode();
                        streetCode = addressCode;
                        showAddress(address);
                    }
                }
            }
        });
    }

    private void comlaintAddressProvince() {
        // Set before sending and cleared in both callbacks, so taps resume after a failure as
        // well.
        isRequest = true;
        // The request carries the header from RequestParams and uses 60 * 1000 = 60000 for the
        // write, connect and read timeouts.
        OkHttpUtils
                .get()
                .url(URLManager.COMPLAINT_PROVINCE)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(ComplainAddressActivity.this))
                .build().writeTimeOut(60 * 1000).connTimeOut(60 * 1000).readTimeOut(60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(ComplainAddressActivity.this, e);
                        isRequest = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        isRequest = false;
                        if (response == null) {
                            ToastUtil.showShortToast(ComplainAddressActivity.this, "获得省级地址失败");
                        }
                        // The list is replaced only when showErrorToast returns false; otherwise
                        // the old rows stay on screen.
                        if (!ToastUtil.showErrorToast(ComplainAddressActivity.this, response)) {
                            List<AddressResponse> addressResponseList = FastJsonUtils.getArray(response, AddressResponse.class);
                            addressResponse.clear();
                            addressResponse.addAll(addressResponseList);
                            addressListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void comlaintAddressCityOrStreetOrCounty() {
        // type and addressCode are read when the request is built, so callers must set them first,
        // as onClick and the row taps do.
        isRequest = true;
        OkHttpUtils
                .get()
                .url(URLManager.COMPLAINT_CITYORSTREETORCOUNTY)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(ComplainAddressActivity.this))
                .addParams("type", type).addParams("code", String.valueOf(addressCode))
                .build().writeTimeOut(60 * 1000).connTimeOut(60 * 1000).readTimeOut(60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(ComplainAddressActivity.this, e);
                        isRequest = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        isRequest = false;
                        if (response == null) {
                            ToastUtil.showShortToast(ComplainAddressActivity.this, "获得地址失败");
                        }
                        if (!ToastUtil.showErrorToast(ComplainAddressActivity.this, response)) {
                            // Same handling as the province load: parse the array, then refill the
                            // shared list in place and redraw.
                            List<AddressResponse> addressResponseList = FastJsonUtils.getArray(response, AddressResponse.class);
                            addressResponse.clear();
                            addressResponse.addAll(addressResponseList);
                            addressListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left})
    public void onClick() {
        // The checks run one after another, and each branch changes type only to a level tested
        // earlier, so at most one branch acts per press; reordering them would let one press climb
        // several levels. Example: at "street", address becomes province + city, the code reverts
        // to cityCode and the county list is reloaded.
        if ("province".equals(type)) {
            // At the top level the screen closes with RESULT_OK and an empty address, so the
            // caller gets an empty result rather than a cancel.
            Intent intent = new Intent();
            intent.putExtra("address", "");
            intent.putExtra("addressCode", "");
            intent.putExtra("type",type);
            setResult(RESULT_OK, intent);
            finish();
        }
        if ("city".equals(type)) {
            // Going back to provinces needs no code, so -1 is stored and the province list is
            // reloaded.
            address = "";
            addressCode = -1;
            type = "province";
            comlaintAddressProvince();
            showAddress(address);
        }
        if ("county".equals(type)) {
            address = province;
            addressCode = provinceCode;
            type = "city";
            comlaintAddressCityOrStreetOrCounty();
            showAddress(address);
        }
        if ("street".equals(type)) {
            address = province + city;
            addressCode = cityCode;
            type = "county";
            comlaintAddressCityOrStreetOrCounty();
            showAddress(address);
        }
    }

    @OnClick(R.id.iv_left_right_tv)
    public void onConfirm() {
        // Confirm works at any level once something is chosen; type is the level that would come
        // next, e.g. a province picked alone returns type "city" with the province's code.
        if (!StringUtil.isEmpty(address)) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("address",address);
            mBundle.putLong("addressCode",addressCode);
            mBundle.putString("type",type);
            intent.putExtras(mBundle);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            ToastUtil.showShortToast(this,"请选择地址");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key mirrors the back arrow's level logic and always consumes the key, so the
        // default Back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            if ("province".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("address", "");
                intent.putExtra("addressCode", "");
                intent.putExtra("type",type);
                setResult(RESULT_OK, intent);
                finish();
            }
            if ("city".equals(type)) {
                address = "";
                addressCode = -1;
                type = "province";
                comlaintAddressProvince();
                showAddress(address);
            }
            if ("county".equals(type)) {
                address = province;
                addressCode = provinceCode;
                type = "city";
                comlaintAddressCityOrStreetOrCounty();
                showAddress(address);
            }
            if ("street".equals(type)) {
                address = province + city;
                addressCode = cityCode;
                type = "county";
                comlaintAddressCityOrStreetOrCounty();
                showAddress(address);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
