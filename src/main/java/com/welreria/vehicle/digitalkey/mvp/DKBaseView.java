package com.welreria.vehicle.digitalkey.mvp;

/**
 * 功  能:数字钥匙公共 view 层
 */
public interface DKBaseView {
}
