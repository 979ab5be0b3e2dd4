/*
 * Supplies a fixed list of eleven publisher entries, each built from a name and a second string
 * such as Newspaper or Others.
 */
package com.ph.excite.phnews.model;

import java.util.ArrayList;

/**
 * This static class contains the list of publishers featured in the
 * application.
 */
public class PublisherCatalog {

    public static ArrayList<CompanyItem> getPublishers() {

        // A new list is built on every call, so a caller can change the returned list without
        // affecting later results.
        ArrayList<CompanyItem> publishers = new ArrayList<>();

        // Entries keep the insertion order below, and several entries share the same second
        // string.
        publishers.add(new CompanyItem("Balita", "Newspaper"));
        publishers.add(new CompanyItem("Business World", "Newspaper"));
        publishers.add(new CompanyItem("GMA", "TV Network"));
        publishers.add(new CompanyItem("Philippine Daily Inquirer", "Newspaper"));
        publishers.add(new CompanyItem("Rappler", "News Portal"));
        publishers.add(new CompanyItem("TechCrunch", "Technology"));
        publishers.add(new CompanyItem("Feed Burner", "Others"));
        publishers.add(new CompanyItem("Pinoy Money Talk", "Others"));
        publishers.add(new CompanyItem("Pinoy Parazzi", "Others"));
        publishers.add(new CompanyItem("PIA", "News Portal"));
        publishers.add(new CompanyItem("Starmometer", "Others"));

        return publishers;
    }

}
