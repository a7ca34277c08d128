/*
 * Collects, during a SAX parse, one map for each element named nodeName. Each map holds the
 * elements nested inside that element, keyed by tag name, with their trimmed text as values. The
 * shared text buffer is cleared at every start and end tag, so an element's value is only the text
 * after its last child tag. The list that getList returns is complete only after parsing ends,
 * with the maps in document order.
 */
package com.tallera.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 配置文件SAX解析类，每个指定节点的子节点读为一个HashMap（节点名称-节点文本）
 */
public class ConfigHandler extends DefaultHandler {

    String nodeName;
    List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> item;
    StringBuilder text = new StringBuilder();

    /**
     * @param nodeName 要读取的节点名称，如"DxServer"
     */
    public ConfigHandler(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * 返回解析结果，每个节点一个HashMap
     *
     * @return
     */
    public List<HashMap<String, String>> getList() {
        return list;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (nodeName.equals(qName)) {
            item = new HashMap<String, String>();
        }
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (nodeName.equals(qName)) {
            list.add(item);
            item = null;
        } else if (item != null) {
            // A tag repeated inside one item keeps its last text. Tags outside any item are
            // skipped because item is null there.
            item.put(qName, text.toString().trim());
        }
        text.setLength(0);
    }
}
