/*
 * Stand-in for citypickerview's OnCityItemClickListener (com.lljjcoder, not served by any
 * registry): told what the user chose in the city picker, or that the user cancelled it.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
