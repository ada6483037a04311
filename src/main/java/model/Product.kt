package model

/** An in-app product as the store reports it; buyAction starts its purchase. */
class Product(
    val id: String,
    val title: String,
    val description: String,
    val price: String,
    val type: String,
    var isPurchased: Boolean,
    val buyAction: () -> Unit
)
