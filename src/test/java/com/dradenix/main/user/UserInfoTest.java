/*
 * Checks that the user info screen shows the phone, ID number and address for the logged-in
 * customer. It waits on the phone field first, because the values arrive after launch.
 */
package com.dradenix.main.user;

import static org.junit.Assert.assertEquals;

import com.dradenix.ScreenTestBase;

import org.junit.Test;

public class UserInfoTest extends ScreenTestBase {

    @Test
    public void showsPhoneIdNumberAndAddressFromServer() throws Exception {
        String phone = loggedIn();
        UserInfoActivity info = launch(UserInfoActivity.class);
        await(() -> phone.equals(info.userInfoPhone.getText().toString()));
        assertEquals("110101199001011234", info.userInfoCard.getText().toString());
        assertEquals("北京市东城区", info.userInfoAddress.getText().toString());
    }
}
