// Replacement of the app's backend server: an address the app saved (sender, receiver or finance institution).
package dsgoods.server;

/**
 * One saved address. province, city and town are area ids; name is the receiving company of a
 * receiver address or the institution name of a finance institution; telephone is a receiver's
 * second number.
 */
public class Address {
    public String id;
    public String userId;
    public String tel_name;
    public String phone;
    public String telephone = "";
    public String province;
    public String city;
    public String town;
    public String info;
    public String address;
    public String name = "";
    public String is_default = "0";
}
