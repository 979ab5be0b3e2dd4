/*
 * Downloads an RSS-style XML feed and turns each item element into a NewsArticle tagged with the
 * given company id and name. parse reads the whole document with a DOM parser on the calling
 * thread and fills a new list. Only when every step succeeds does it replace the list returned by
 * getItems and return true. Any exception, including network or parse errors or a missing required
 * element, is printed and makes parse return false. The previous list then stays in place, which
 * is null before the first success.
 */
package com.ph.excite.phnews.util;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.ph.excite.phnews.model.NewsArticle;

public class NewsFetcher {

    private ArrayList<NewsArticle> items;

    public ArrayList<NewsArticle> getItems() {
        return items;
    }

    public boolean parse(String urlString, int companyId, String companyName) {
        ArrayList<NewsArticle> list = new ArrayList<>();

        try {
            URL url = new URL(urlString);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();

            Document doc;
            try (InputStream stream = url.openStream()) {
                doc = docBuilder.parse(new InputSource(stream));
            }
            // normalize text representation
            doc.getDocumentElement().normalize();

            NodeList listOfArticles = doc.getElementsByTagName("item");
            // getElementsByTagName searches all descendants, so item(0) is the first matching
            // element in document order, even if it is nested. Title, description and link must be
            // present, while pubDate falls back to an empty string.
            for (int s = 0; s < listOfArticles.getLength(); s++) {

                Node firstArticleNode = listOfArticles.item(s);
                Element firstArticleElement = (Element) firstArticleNode;

                NodeList titleElement = firstArticleElement
                        .getElementsByTagName("title");
                String title = titleElement.item(0).getTextContent();

                NodeList descriptionElement = firstArticleElement
                        .getElementsByTagName("description");
                String description = descriptionElement.item(0)
                        .getTextContent();

                NodeList linkElement = firstArticleElement
                        .getElementsByTagName("link");
                String link = linkElement.item(0).getTextContent();

                NodeList pubDateElement = firstArticleElement
                        .getElementsByTagName("pubDate");
                String pubDate = (pubDateElement.getLength() > 0) ? pubDateElement
                        .item(0).getTextContent() : "";

                NewsArticle item = new NewsArticle();
                item.setTitle(HtmlUtil.htmlToText(title));
                // Tags are cut with a non-greedy pattern before decoding, so "<p>Hi
                // <b>there</b></p>" becomes "Hi there".
                item.setDescription(HtmlUtil.htmlToText(description.replaceAll("\\<.*?\\>", "")));
                item.setUrl(HtmlUtil.htmlToText(link));
                item.setPubDate(HtmlUtil.htmlToText(pubDate));
                item.setCompanyId(companyId);
                item.setCompanyName(companyName);

                list.add(item);

                Log.i("XMLArticle", HtmlUtil.htmlToText(title)
                );
            }
            items = list;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
