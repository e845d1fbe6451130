/*
 * Holds an employee's login credentials and version code and turns them into a Login request
 * element for sending. encode2Xml builds a <Req type="Login"> element with KeeperSN, Password and
 * VersionCode children in that fixed order, and passes each value through escapeXml first. A null
 * field becomes an empty element rather than being left out, so the output always has all three
 * children.
 */
package com.dallemex.datautils.entity;

/**
 * 登录请求
 */
public class LoginInfo implements IXmlSerializable {
    private String mKeeperSN; // 员工ID
    private String mPassword; // 员工密码
    private String mVersionCode; // 版本号

    public LoginInfo() {
        super();
    }

    public LoginInfo(String keeperSN, String password, String versionCode) {
        super();
        mKeeperSN = keeperSN;
        mPassword = password;
        mVersionCode = versionCode;
    }

    public String getKeeperSN() {
        return mKeeperSN;
    }

    public void setKeeperSN(String keeperSN) {
        mKeeperSN = keeperSN;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String versionCode) {
        mVersionCode = versionCode;
    }

    @Override
    public String encode2Xml() {
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<Req type=\"Login\">\n");
        if (mKeeperSN != null) {
            xmlBuilder.append("<KeeperSN>");
            xmlBuilder.append(escapeXml(mKeeperSN));
            xmlBuilder.append("</KeeperSN>\n");
        } else {
            xmlBuilder.append("<KeeperSN></KeeperSN>\n");
        }
        if (mPassword != null) {
            xmlBuilder.append("<Password>");
            xmlBuilder.append(escapeXml(mPassword));
            xmlBuilder.append("</Password>\n");
        } else {
            xmlBuilder.append("<Password></Password>\n");
        }
        if (mVersionCode != null) {
            xmlBuilder.append("<VersionCode>");
            xmlBuilder.append(escapeXml(mVersionCode));
            xmlBuilder.append("</VersionCode>\n");
        } else {
            xmlBuilder.append("<VersionCode></VersionCode>\n");
        }
        xmlBuilder.append("</Req>\n");

        return xmlBuilder.toString();
    }

    /**
     * Replaces the five XML special characters with entity references. The & replacement must run
     * first: otherwise the ampersands in the entities added by the later replacements would be
     * escaped again, so "<" would end up as "&amp;lt;". It returns null for null, although
     * encode2Xml only calls it on non-null values.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
