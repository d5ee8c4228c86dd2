/*
 * Groups one record's contact lists, configuration text, dues text, several URLs and its address,
 * email and phone strings, reachable through public fields or getter/setter pairs. Everything
 * except the decoded image goes into the Java serialized form. No method checks or copies its
 * input, and each setter stores the reference it is given.
 */
package com.briratec.localhub.localhub.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with its phone, address, email and hours entries; the fixed id keeps stored forms
 * readable until an incompatible change.
 */
public class Local implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until assigned, and then written as null; a non-null list must itself be Serializable,
     * as ArrayList is, or writing throws NotSerializableException.
     */
    public List<LocalPhone> phones;
    public List<LocalAddress> addresses;
    public List<LocalEmail> emails;
    public List<LocalHours> hours;
    public String app_configuration;
    public String monthly_dues;
    public String monthly_dues_options;

    /**
     * No code here derives this array from app_configuration; each one is set separately.
     */
    public String[] app_configuration_string;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getLocalNumber() {
        return localNumber;
    }

    public void setLocalNumber(String localNumber) {
        this.localNumber = localNumber;
    }

    /**
     * Private but not transient, so it is written to the serialized form like the public fields.
     */
    private String localNumber;
    private String logoURL;

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getBackgroundURL() {
        return backgroundURL;
    }

    public void setBackgroundURL(String backgroundURL) {
        this.backgroundURL = backgroundURL;
    }

    public String getContracterURL() {
        return contracterURL;
    }

    public void setContracterURL(String contracterURL) {
        this.contracterURL = contracterURL;
    }

    public String getByLawURL() {
        return byLawURL;
    }

    public void setByLawURL(String byLawURL) {
        this.byLawURL = byLawURL;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String backgroundURL;
    private String contracterURL;
    private String byLawURL;
    private String address;
    private String email;
    private String phone;

    /**
     * Returns null after deserialization because the transient field is not restored, so the image
     * has to be set again.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Decoded image kept in memory only (not serialized); null until setBitmap is called.
     */
    private transient Bitmap bitmap;
}
