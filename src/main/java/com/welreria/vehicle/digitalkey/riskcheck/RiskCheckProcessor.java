package com.welreria.vehicle.digitalkey.riskcheck;

/**
 * 功    能: 风控检验处理器
 */
public interface RiskCheckProcessor {

    /**
     * 处理
     * @param vin VIN 号
     * @return {@code true} 拦截后续处理;
     * {@code false} 继续执行后续风控检验处理器
     */
    boolean process(String vin);
}
