/*
 * Pairs a label with a value; the constructor sets neither field.
 */
package com.dorritix.mossp.userclient.ui.activity;

class QueryExpressParams {

    public String label;
    
    public String value;
    
    final QueryExpressInfoActivity activity;
    
    QueryExpressParams(QueryExpressInfoActivity activity) {
        this.activity = activity;
    }

}
