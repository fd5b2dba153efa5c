package cn.com.teltavel.ble.test;

/**
 * One row of the test screen: a command to send (testName) or a line of traffic (testData).
 */
public class BleTestBean {
    String testName;
    private String testData;

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestData() {
        return testData;
    }

    public void setTestData(String testData) {
        this.testData = testData;
    }
}
