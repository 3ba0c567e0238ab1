package com.belvilio.currencycalculator;

/**
 * Where the rate pages are read from: the system property "currencycalculator.rateUrl", so that
 * a run or a test points it at the rate site on this machine.
 */
public final class RateSource {
    /**
     * Read once at class initialization; setting the property later does not change it.
     */
    public static String baseUrl = System.getProperty("currencycalculator.rateUrl", "http://localhost:8080/");
}
