package ir.lorrilix.passenger.models;

/** The item type JsonHelper.parseFavoriteList names; nothing calls that method or reads an item. */
public class Favorite {
}
