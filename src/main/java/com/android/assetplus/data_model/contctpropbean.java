/*
 * Plain holder for six strings describing a contact on a property: property name, id, price,
 * email, full name and contact time. It carries no Gson annotations, so instances come from the
 * constructor. The getters return each value exactly as given, with no formatting or null
 * handling.
 */
package com.android.assetplus.data_model;

public class contctpropbean {


    public String cpropname;
    public String cpropid;
    public String cprice;
    public String cemail;
    public String cfullname;
    public String ccontactedat;

    /**
     * The arguments are positional and all of type String, so swapping two in a call compiles
     * silently. The order is name, id, price, email, full name, contact time.
     */
    public contctpropbean(String cpropname, String cpropid, String cprice,String cemail,String cfullname,String ccontactedat) {
        this.cpropname = cpropname;
        this.cpropid = cpropid;
        this.cprice = cprice;
        this.cemail = cemail;
        this.cfullname = cfullname;
        this.ccontactedat = ccontactedat;
    }

    public String getCcontactedat() {
        return ccontactedat;
    }

    public void setCcontactedat(String ccontactedat) {
        this.ccontactedat = ccontactedat;
    }

    public String getCemail() {
        return cemail;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public String getCfullname() {
        return cfullname;
    }

    public void setCfullname(String cfullname) {
        this.cfullname = cfullname;
    }

    public String getCprice() {
        return cprice;
    }

    public void setCprice(String cprice) {
        this.cprice = cprice;
    }

    public String getCpropid() {
        return cpropid;
    }

    public void setCpropid(String cpropid) {
        this.cpropid = cpropid;
    }

    public String getCpropname() {
        return cpropname;
    }

    public void setCpropname(String cpropname) {
        this.cpropname = cpropname;
    }
}
