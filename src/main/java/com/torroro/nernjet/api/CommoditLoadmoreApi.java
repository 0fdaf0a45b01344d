package com.torroro.nernjet.api;

/**
 * A further page of goods, for the page and optional searchValue given to setAll. It has its own
 * label, so its reply is told apart from the first page's.
 */
public class CommoditLoadmoreApi extends CommodityqueryApi {
    public CommoditLoadmoreApi(){
        setMethod("CommoditLoadmoreApi");
    }
}
