/*
 * An ORMLite row of product_info that ties a user to a product. The linked products are kept in
 * one string column, not in a related table.
 */
package com.quavodor.chat.modules.user.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A product the user bought, with the ids of the products linked to it.
 */
@DatabaseTable(tableName = "product_info")
public class ProductInfo {

    /**
     * A key generated by the database, separate from productId.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int userId;
    @DatabaseField
    private int productId;
    /**
     * Stored as one string, in whatever format the caller passes to setLinkedProductIds.
     */
    @DatabaseField
    private String linkedProductIds;

    public ProductInfo() {
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setLinkedProductIds(String linkedProductIds) {
        this.linkedProductIds = linkedProductIds;
    }
}
