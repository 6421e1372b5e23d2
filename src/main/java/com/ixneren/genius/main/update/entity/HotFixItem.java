/*
 * Plain holder of five patch fields, with no behaviour beyond a toString that prints each value
 * quoted for logging.
 */
package com.ixneren.genius.main.update.entity;

public class HotFixItem {

    public String patch_app;
    public String patch_version;
    public String patch_url;
    public String patch_id;
    public String patch_now;
    
    
    /**
     * Null fields print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "HotFixItem{" +
                "patch_app='" + patch_app + '\'' +
                ", patch_version='" + patch_version + '\'' +
                ", patch_url='" + patch_url + '\'' +
                ", patch_id='" + patch_id + '\'' +
                ", patch_now='" + patch_now + '\'' +
                '}';
    }
}
