/*
 * Server reply carrying the invoice details the user last filled in: BaseResponse supplies code
 * and msg, and data is a nested Invoice whose five string fields (type, ttype, title, taxno,
 * content) have getters and no setters.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 上次填写的开票信息
 */
public class InvoiceEntity extends BaseResponse {
    private Invoice data;

    public Invoice getData() {
        return data;
    }

    public static class Invoice {
        private String type;
        private String ttype;
        private String title;
        private String taxno;
        private String content;

        public String getType() {
            return type;
        }

        public String getTtype() {
            return ttype;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxno() {
            return taxno;
        }

        public String getContent() {
            return content;
        }
    }
}
